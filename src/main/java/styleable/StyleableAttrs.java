/*
 * Exposes the generated R.styleable attribute arrays of the app's custom views as public static
 * fields, so view code reads attributes by index through this class; Styleable extends it to offer
 * the same arrays under a second name.
 */
package styleable;

import com.tebkos.TebMobile.R;

/**
 * The attribute arrays of the app's own views (res/values/alias_attrs.xml), read by index.
 */
public class StyleableAttrs {

    public static final int[] AccountOrCardSelectionView = R.styleable.AccountOrCardSelectionView;
    public static final int[] BlurDrawerLayout = R.styleable.BlurDrawerLayout;
    public static final int[] CreditCardDetailsOption = R.styleable.CreditCardDetailsOption;
    public static final int[] InformationView = R.styleable.InformationView;
    public static final int[] KeyValueView = R.styleable.KeyValueView;
    public static final int[] TEBStepperView = R.styleable.TEBStepperView;
    public static final int[] TEBTextViewLayout = R.styleable.TEBTextViewLayout;
    public static final int[] TEBUploadView = R.styleable.TEBUploadView;
    public static final int[] ValidatorView = R.styleable.ValidatorView;

    /**
     * Protected rather than private so that Styleable can extend the class; nothing creates
     * instances.
     */
    protected StyleableAttrs() {
    }
}
