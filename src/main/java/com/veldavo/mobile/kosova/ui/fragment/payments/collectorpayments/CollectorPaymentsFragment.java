/*
 * Runs the collector payment screen, where the user picks a collector type, then a company, fills
 * a form that UtilityPaymentForm builds, and continues to a payment. setupViews creates the
 * presenter, the form handler and both value arrays, then starts service requests; each reply
 * arrives as a bus event in an onEventMainThread method, which fills a spinner, renders fields or
 * stores values in resultValues. Continue reads the form into fieldValues and either starts a
 * lookup query or asks for a fee calculation; the fee result fills resultValues and opens a
 * confirmation, and ConfirmEvent submits the payment and clears both arrays. showProgress and
 * showContent swap the form and the progress wheel while a request is outstanding. A barcode given
 * to newInstance preselects type and company, and a later PromiseEvent starts the police query for
 * its reference.
 */
package com.veldavo.mobile.kosova.ui.fragment.payments.collectorpayments;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import app.analytics2.AppConstants;
import app.analytics2.Session;
import app.form.UtilityPaymentForm;

import de.greenrobot.event.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.service.event.ServiceFailureEvent;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.service.promise.PromiseHolder;
import com.veldavo.mobile.kosova.tebservice.model.BarcodeData;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.KurumOdeme;
import com.veldavo.mobile.kosova.tebservice.model.KurumTip;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.model.TahsilatKurum;
import com.veldavo.mobile.kosova.tebservice.service.CollectorPaymentService;
import com.veldavo.mobile.kosova.tebservice.service.HesaplarimService;
import com.veldavo.mobile.kosova.tebservice.service.KartlarimService;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.sdk.adapter.SpinnerAdapter;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.util.ToastUtil;
import com.tebkos.TebMobile.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import dialog.DialogHelper;

import events.AccountSelectedEvent;
import events.ConfirmEvent;

public class CollectorPaymentsFragment extends BaseFragment {

  /**
   * Request tag passed to showConfirmation with the payment summary built from the fee result.
   */
  public static final int COLLECTOR_PAYMENTS_SUBMIT_EVENT_TAG = 62127;

  private static final String TAG = CollectorPaymentsFragment.class.getSimpleName();

  @BindView(R.id.collector_scroll_view)
  ScrollView collectorScrollView;

  @BindView(R.id.account_view)
  AccountOrCardSelectionView accountOrCardSelectionView;

  @BindView(R.id.line_text_view)
  TextView lineTextView;

  @BindView(R.id.collector_type_spinner)
  Spinner collectorTypeSpinner;

  @BindView(R.id.company_spinner)
  Spinner companySpinner;

  @BindView(R.id.dynamic_form_container)
  LinearLayout dynamicFormContainer;

  @BindView(R.id.installment_spinner)
  Spinner installmentSpinner;

  @BindView(R.id.continue_button)
  Button continueButton;

  @BindView(R.id.progress_wheel)
  ProgressWheel progressWheel;

  private Unbinder unbinder;

  private CollectorPaymentPresenter presenter;

  /**
   * Each adapter's getSelected or getItem supplies the codes and numbers sent to the presenter;
   * the company adapter is rebuilt for every company list.
   */
  private SpinnerAdapter<KurumTip> kurumTipAdapter;

  private SpinnerAdapter<KurumOdeme> kurumOdemeAdapter;

  private SpinnerAdapter<Referans> installmentAdapter;

  private UtilityPaymentForm formHandler;

  // Values read from the dynamic form, keyed by field id
  SparseArray<String> fieldValues;

  // Values collected for the payment request, keyed by field id
  SparseArray<String> resultValues;

  /**
   * Set only when the arguments carried ARG_BARCODE_DATA; a kurumNo of "220" drives the
   * preselection in both setup methods, and its reference is used by the police query.
   */
  private BarcodeData barcodeData;

  /**
   * 1 when built through newInstance, 0 when the arguments leave it out; only 1 sends the pending
   * promise.
   */
  private int inputType;

  /**
   * Last field list received for the selected company, handed to the form handler for rendering.
   */
  private List<TahsilatKurum> tahsilatKurumList;

  /**
   * Reverse of showProgress; result and failure handlers call it so the form returns once a
   * request ends.
   */
  private void showContent() {
    collectorScrollView.setVisibility(View.VISIBLE);
    progressWheel.setVisibility(View.INVISIBLE);
  }

  /**
   * The barcode travels as a JSON string and readArguments parses it back with the same GsonUtil
   * instance.
   */
  public static CollectorPaymentsFragment newInstance(BarcodeData barcodeData) {
    Bundle args = new Bundle();
    args.putString("ARG_BARCODE_DATA", GsonUtil.getInstance().toJson(barcodeData));
    args.putInt("ARG_INPUT_TYPE", 1);
    CollectorPaymentsFragment fragment = new CollectorPaymentsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Called after every field-list reply, successful or not; only barcode entry passes a fresh
   * holder's promises to Promise.when with 2, the same number the PromiseEvent handler tests
   * before querying the police record.
   */
  private void sendPendingPromises() {
    PromiseHolder promiseHolder = new PromiseHolder();
    if (inputType == 1) {
      Promise.when(2, promiseHolder.promises);
    }
  }

  private void setupAccountView() {
    // Account and card choices reach the view through setHesap and setKrediKart in the handlers
    // below; the click only opens the dialog.
    accountOrCardSelectionView.setOnClickListener(view -> DialogHelper.show(0, 4));
  }

  /**
   * Each type choice hides installments, shows progress and requests that type's companies; the
   * FetchCollectorKurumList reply passes them to setupCompanies.
   */
  private void setupCollectorTypes(List<KurumTip> tipList) {
    kurumTipAdapter =
        new SpinnerAdapter<>(getActivity(), getString(R.string.collector), KurumTip::getLabel);
    kurumTipAdapter.setDataSet(tipList);
    collectorTypeSpinner.setAdapter(kurumTipAdapter);
    collectorTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        showProgress();
        hideInstallment();
        String tipKurumNo = Integer.toString(((KurumTip) kurumTipAdapter.getItem(position)).getKurumTipNo());
        presenter.fetchCollectorKurumList(tipKurumNo);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // Barcode entry for "220" selects position 1 and requests the companies of type "2" directly
    // instead of waiting on the listener.
    if (barcodeData != null && barcodeData.getKurumNo().equals("220")) {
      collectorTypeSpinner.setSelection(1, false);
      presenter.fetchCollectorKurumList("2");
    } else {
      collectorTypeSpinner.setSelection(0, false);
    }
  }

  /**
   * Each company choice requests that company's field list by fatKurumNo; only collector type "8"
   * also requests the code list, and other types clear the form's spinner, so the summary later
   * gets no code description.
   */
  private void setupCompanies(List<KurumOdeme> companyList) {
    kurumOdemeAdapter =
        new SpinnerAdapter<>(getActivity(), getString(R.string.company), KurumOdeme::getKisaAd);
    kurumOdemeAdapter.setDataSet(companyList);
    companySpinner.setAdapter(kurumOdemeAdapter);
    companySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        showProgress();
        hideInstallment();
        String tipKurumNo = Integer.toString(((KurumTip) collectorTypeSpinner.getSelectedItem()).getKurumTipNo());
        String kurumNo = ((KurumOdeme) kurumOdemeAdapter.getItem(position)).getFatKurumNo();
        presenter.fetchCollectorCizilecekItemList(kurumNo);
        if (tipKurumNo.equals("8")) {
          presenter.fetchComboBarkodList(kurumNo);
        } else {
          formHandler.setSpinner(null);
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });

    // Barcode entry for "220" selects the company whose fatKurumNo matches; findCompanyIndex
    // returns -1 when none does.
    if (barcodeData != null && barcodeData.getKurumNo().equals("220")) {
      companySpinner.setSelection(findCompanyIndex(companyList, barcodeData.getKurumNo()), false);
    } else {
      companySpinner.setSelection(0, false);
    }
  }

  /**
   * Starts empty; FetchTaksitSayisi fills it. The adapter is its own selection listener, which is
   * how getSelected follows the user's choice.
   */
  private void setupInstallments() {
    installmentAdapter =
        new SpinnerAdapter<>(getActivity(), getString(R.string.installment), Referans::getTanimi);
    installmentSpinner.setAdapter(installmentAdapter);
    installmentSpinner.setOnItemSelectedListener(installmentAdapter);
  }

  /**
   * Returns the position of the first company with a matching fatKurumNo, or -1. Example:
   * companies "200" and "220" with kurumNo "220" give 1.
   */
  public int findCompanyIndex(List<KurumOdeme> list, String kurumNo) {
    for (KurumOdeme kurumOdeme : list) {
      if (kurumOdeme.getFatKurumNo().equals(kurumNo)) {
        return list.indexOf(kurumOdeme);
      }
    }
    return -1;
  }

  private void showInstallment() {
    installmentSpinner.setVisibility(View.VISIBLE);
  }

  private void hideInstallment() {
    installmentSpinner.setVisibility(View.GONE);
  }

  /**
   * Hides the form while a request runs; the matching result or failure handler calls showContent.
   */
  private void showProgress() {
    collectorScrollView.setVisibility(View.INVISIBLE);
    progressWheel.setVisibility(View.VISIBLE);
  }

  /**
   * Nothing happens when validation fails; otherwise the number of collected values and the
   * company pick the next request.
   */
  @OnClick(R.id.continue_button)
  public void continueButtonOnClick(View view) {

    if (formHandler.validateInputs()) {
      showProgress();
      // Cleared first so values from an earlier attempt do not change the size tests below.
      fieldValues.clear();
      formHandler.collectValues(fieldValues);
      final String company = ((KurumOdeme) companySpinner.getSelectedItem()).getFatKurumNo();


      // The company is recorded on the session operation only while a payment type is set. A
      // screen opened from a push link or the card screen may have no operation at all.
      Session.PendingOperation operation = Session.getInstance().getOperation();
      if (operation != null && operation.getType() != AppConstants.PaymentType.NULL)
        operation.setMessage(company);

      // A single value is the reference in field 10: company 200 runs the ATK query and 220 the
      // police query.
      if (fieldValues.size() == 1) {
        if (company.equals(String.valueOf(200))) {
          String ref = fieldValues.get(10);
          presenter.fetchAtkSonuc(company, ref);
        } else if (company.equals(String.valueOf(220))) {
          String odemeRefNo = fieldValues.get(10);
          presenter.fetchKosovaPolisSorgu(odemeRefNo);
        } else {
          // No query exists for a single value of another company: bring the form back.
          showContent();
          DialogUtils.createMessageDialogText(getActivity(), getString(R.string.collector_service_unavailable));
        }
      } else if (fieldValues.size() == 2 && company.equals(String.valueOf(666))) {
        String uniqueKey = fieldValues.get(59);
        String key = fieldValues.get(56);
        presenter.fetchIpkoSonuc(company, uniqueKey, key);
      } else if (fieldValues.size() == 0) {
        showContent();
        DialogUtils.createMessageDialogText(getActivity(), getString(R.string.collector_service_unavailable));
      } else {
        hideInstallment();
        Double tutar = NumberUtil.toDouble(fieldValues.get(6));
        String odemeRefNo = fieldValues.get(10);
        String taksitKod = installmentAdapter.getSelected().getKodu();
        if (formHandler.hasSufficientBalance(accountOrCardSelectionView.getSelectedHesap(), tutar))
          presenter.calculateMasraf(company,
              accountOrCardSelectionView.getSelectedHesap(), accountOrCardSelectionView.getSelectedKrediKarti(), taksitKod, tutar,
              odemeRefNo);
        else {
          showContent();
          DialogUtils.createMessageDialogText(getContext(),
              getResources().getString(R.string.amount_should_be_less_than_available));
        }
      }
    }
  }

  /**
   * BaseFragment.onStop ends this screen's bus subscription, so results that arrive later are not
   * handled here. Other subscribers (MainActivity's navigation) stay registered.
   */
  @Override public void onStop() {
    super.onStop();
  }

  /**
   * Restores the form after a failed request so the user can try again.
   */
  @Override public void onEventMainThread(ServiceFailureEvent event) {
    showContent();
  }

  /**
   * Only a successful PromiseEvent for 2 with a barcode present starts the police query for the
   * barcode's reference.
   */
  public void onEventMainThread(PromiseEvent event) {
    if (event.isSuccess(2)) {
      if (barcodeData != null) {
        presenter.fetchKosovaPolisSorgu(barcodeData.getOdemeRefNo());
      }
    }
  }

  /**
   * A successful payment opens the congratulations screen with the returned transaction.
   */
  public void onEventMainThread(CollectorPaymentService.FaturaOde event) {
    if (event.isSuccess()) {
      CongratulationsLauncher.startWithIslem(getActivity(), event.getResult());
    }
  }

  /**
   * Negative keys in resultValues hold values taken from service replies or spinners, not from
   * form fields; -66 keeps the customer name.
   */
  public void onEventMainThread(CollectorPaymentService.FetchAtkSonuc event) {
    showContent();
    if (event.isSuccess()) {
      resultValues.put(-66, event.getResult().getMusAd());
      formHandler.bindInstitution(event.getResult());
      updateInstallmentVisibility();
    }
  }

  /**
   * Installments apply to cards only, so an account selection hides them.
   */
  private void updateInstallmentVisibility() {
    if (accountOrCardSelectionView.isCardSelected()) {
      showInstallment();
    } else {
      hideInstallment();
    }
  }

  /**
   * Renders the company's fields with the current type number and whether the entry came from a
   * barcode; canProceed then decides whether the installment spinner stays hidden.
   */
  public void onEventMainThread(CollectorPaymentService.FetchCollectorCizilecekItemList event) {
    showContent();
    if (event.isSuccess()) {
      tahsilatKurumList = event.getResult();
      String tipKurumNo = Integer.toString(((KurumTip) collectorTypeSpinner.getSelectedItem()).getKurumTipNo());
      formHandler.renderInstitutionFields(event.getTag(), tahsilatKurumList, tipKurumNo,
          inputType == 1);

      if (formHandler.canProceed(accountOrCardSelectionView.isCardSelected(), event.getTag())) {
        hideInstallment();
      } else {
        showInstallment();
      }
    }
    sendPendingPromises();
  }

  /**
   * A new company list rebuilds the company spinner and its listener.
   */
  public void onEventMainThread(CollectorPaymentService.FetchCollectorKurumList event) {
    if (event.isSuccess()) {
      setupCompanies(event.getResult());
    }
  }

  /**
   * An empty Referans is placed first, so the code list always starts with a blank entry. Example:
   * three codes from the service give four entries.
   */
  public void onEventMainThread(CollectorPaymentService.FetchComboBarkodList event) {
    showContent();
    // Skipped when the form has no code adapter.
    if (event.isSuccess() && formHandler.getCodeAdapter() != null) {
      List<Referans> codeList = new ArrayList<>();
      codeList.add(new Referans());
      codeList.addAll(event.getResult());
      formHandler.getCodeAdapter().setDataSet(codeList);
    }
  }

  /**
   * Stores the unique key under -44 and the total debt as text under -55.
   */
  public void onEventMainThread(CollectorPaymentService.FetchIpkoSonuc event) {
    showContent();
    if (event.isSuccess()) {
      resultValues.put(-44, event.getResult().getUniqueKey());
      resultValues.put(-55, Double.toString(event.getResult().getToplamBorc()));
      formHandler.bindInstitution(event.getResult());
      updateInstallmentVisibility();
    }
  }

  /**
   * Stores the police record's date, fine, status, municipality and amount under fields 58, 60,
   * 61, 62 and 6; the reference comes from the barcode if present, else from the typed field 10.
   */
  public void onEventMainThread(CollectorPaymentService.FetchKosovaPolisSorgu event)
      throws ParseException {
    showContent();
    if (event.isSuccess()) {
      if (barcodeData != null) {
        resultValues.put(10, barcodeData.getOdemeRefNo());
      }
      resultValues.put(58, event.getResult().getOlayTarihi());
      resultValues.put(60, String.valueOf(event.getResult().getCeza()));
      resultValues.put(61, event.getResult().getStatu());
      resultValues.put(62, event.getResult().getBelediye());
      resultValues.put(6, String.valueOf(event.getResult().getOdenecekTutar()));
      // A result code of "0" means the record is not registered: a toast is shown and the payment
      // form is bound; any other code, or null, binds the details form.
      if ("0".equals(event.getResult().getSonuc())) {
        ToastUtil.show(getActivity(), getString(R.string.polis_odeme_not_registered));
        formHandler.bindPolicyPayment(event.getResult(),
            barcodeData != null ? barcodeData.getOdemeRefNo() : fieldValues.get(10));
      } else {
        formHandler.bindPolicyDetails(event.getResult(),
            barcodeData != null ? barcodeData.getOdemeRefNo() : fieldValues.get(10));
      }
      updateInstallmentVisibility();
    }
  }

  /**
   * Days of validity for the police check go to the form handler.
   */
  public void onEventMainThread(CollectorPaymentService.FetchPoliceKontrolGun event) {
    if (event.isSuccess()) {
      formHandler.setValidityDays(event.getResult());
    }
  }

  /**
   * Installment options for the spinner set up in setupInstallments.
   */
  public void onEventMainThread(CollectorPaymentService.FetchTaksitSayisi event) {
    if (event.isSuccess()) {
      installmentAdapter.setDataSet(event.getResult());
    }
  }

  /**
   * The first reply of the setup chain; setupCollectorTypes then leads to the company and field
   * requests.
   */
  public void onEventMainThread(CollectorPaymentService.GetCollectorKurumTipList event) {
    if (event.isSuccess()) {
      setupCollectorTypes(event.getResult());
    }
  }

  /**
   * Adds the form values to the lookup values, then the company (-11), installment code (-33) and
   * total fee (-22); a null fee counts as 0.00, stored as "0.0".
   */
  public void onEventMainThread(CollectorPaymentService.MasrafHesapla event) {
    showContent();
    showInstallment();
    if (event.isSuccess()) {
      formHandler.collectValues(resultValues);
      String tahsilatKurumNo = ((KurumOdeme) companySpinner.getSelectedItem()).getFatKurumNo();
      String tipKurumNo = Integer.toString(((KurumTip) collectorTypeSpinner.getSelectedItem()).getKurumTipNo());
      resultValues.put(-11, tahsilatKurumNo);
      resultValues.put(-33, installmentAdapter.getSelected().getKodu());
      resultValues.put(-22, Double.toString(event.getResult().getToplamMasraf() == null ? 0.00
          : event.getResult().getToplamMasraf().doubleValue()));
      // Type "8" also sends the selected code as field 30.
      if (tipKurumNo.equals("8")) {
        resultValues.put(30, ((Referans) formHandler.getCodeAdapter().getSelected()).getKodu());
      }
      // The summary gets every fee with nulls as 0.00, and a null code description when the form
      // has no spinner.
      FragmentUtil.showConfirmation(getFragmentManager(),
          this,
          formHandler.buildSummary(accountOrCardSelectionView.getSelectedHesap(),
              accountOrCardSelectionView.getSelectedKrediKarti(),
              ((KurumOdeme) companySpinner.getSelectedItem()).getKisaAd(),
              event.getResult().getFaturaMasrafi() == null ? 0.00
                  : event.getResult().getFaturaMasrafi().doubleValue(),
              event.getResult().getFee_for_collector() == null ? 0.00
                  : event.getResult().getFee_for_collector().doubleValue(),
              event.getResult().getTaksitMasrafi() == null ? 0.00
                  : event.getResult().getTaksitMasrafi().doubleValue(),
              event.getResult().getToplamMasraf() == null ? 0.00
                  : event.getResult().getToplamMasraf().doubleValue(),
              installmentAdapter.getSelected().getKodu(),
              formHandler.getSpinner() == null ? null
                  : ((Referans) formHandler.getCodeAdapter().getSelected()).getTanimi()),
          COLLECTOR_PAYMENTS_SUBMIT_EVENT_TAG);
    }
  }

  /**
   * The first EURO transfer account becomes the default; with none, a message dialog appears.
   */
  public void onEventMainThread(HesaplarimService.GetAllHesapLists event) {
    if (event.isSuccess()) {
      if (event.getResult().getParaTransferiEURO() != null && event.getResult()
          .getParaTransferiEURO()
          .size() > 0) {
        accountOrCardSelectionView.setHesap(event.getResult().getParaTransferiEURO().get(0));
      } else {
        DialogUtils.createMessageDialogText(getActivity(),
            getString(R.string.no_suitable_account));
      }
    }
  }

  /**
   * The first card becomes the default card; an empty or null list shows a message.
   */
  public void onEventMainThread(KartlarimService.GetKartlarimList event) {
    if (event.isSuccess()) {
      if (event.getResult() != null && event.getResult().size() > 0) {
        accountOrCardSelectionView.setKrediKart(event.getResult().get(0));
      } else {
        DialogUtils.createMessageDialogText(getActivity(),
            getString(R.string.no_suitable_credit_card));
      }
    }
  }

  /**
   * An account hides the installment spinner and a card shows it; other types are ignored.
   */
  public void onEventMainThread(AccountSelectedEvent event) {
    if (event.getAccount() instanceof KullaniciHesap) {
      accountOrCardSelectionView.setHesap((KullaniciHesap) event.getAccount());
      hideInstallment();
    }
    else if (event.getAccount() instanceof KrediKart) {
      accountOrCardSelectionView.setKrediKart((KrediKart) event.getAccount());
      showInstallment();
    }
  }



  /**
   * Sends resultValues with the selected account and card, then clears both arrays so the next
   * payment starts empty.
   */
  public void onEventMainThread(ConfirmEvent event) {
    presenter.payFatura(accountOrCardSelectionView.getSelectedHesap(),
        accountOrCardSelectionView.getSelectedKrediKarti(), resultValues);
    fieldValues.clear();
    resultValues.clear();
  }

  @Override public String getToolbarTitle() {
    return getString(R.string.collector_payments_fragment_title);
  }

  /**
   * Missing arguments leave barcodeData null and inputType 0.
   */
  @Override public void readArguments(Bundle args) {
    if (args != null) {
      if (args.getString("ARG_BARCODE_DATA") != null) {
        barcodeData = GsonUtil.getInstance()
            .fromJson(args.getString("ARG_BARCODE_DATA"), BarcodeData.class);
      }
      inputType = args.getInt("ARG_INPUT_TYPE", 0);
    }
  }

  /**
   * ADJUST_RESIZE shrinks the window when the keyboard opens, so the scroll view can reach fields
   * under it; the unbinder kept here is released in onDestroyView.
   */
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    View view = createView(inflater, container, savedInstanceState, R.layout.fragment_collector_payments);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * Shows progress first, then builds the presenter, form handler and value arrays before any
   * request, because the result handlers use them; the five requests load accounts, cards,
   * collector types, installments and validity days.
   */
  @Override public void setupViews() {
    showProgress();
    setupAccountView();
    setupInstallments();
    presenter = new CollectorPaymentPresenter();
    formHandler = new UtilityPaymentForm(getActivity(), dynamicFormContainer);
    fieldValues = new SparseArray<>();
    resultValues = new SparseArray<>();
    presenter.getAllHesapLists();
    presenter.getKartlarimList();
    presenter.getCollectorKurumTipList();
    presenter.fetchTaksitSayisi();
    presenter.fetchPoliceKontrolGun();
  }

  @Override public void onPostSetup() {
    new PromiseHolder();
  }
}
