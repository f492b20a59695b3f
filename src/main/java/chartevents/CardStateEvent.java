/*
 * Holds what the card chart shows in one object of public fields, and state decides which of them
 * mean anything. The one-argument constructor gives a bare state, the two-argument one adds a
 * message, and the long constructor fills every card figure and label and fixes state to
 * STATE_CARD. Readers should check state first, since the shorter constructors leave the pie,
 * figures and labels null or zero.
 */
package chartevents;

import com.github.mikephil.charting.data.PieData;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;

/**
 * What the dashboard's card chart shows: one card's limit pie and figures
 * ({@link #STATE_CARD}), no card ({@link #STATE_NO_CARD}) or a failed request
 * ({@link #STATE_ERROR} with {@code message}).
 */
public class CardStateEvent {

    public static final int STATE_CARD = 1;
    public static final int STATE_NO_CARD = 2;
    public static final int STATE_ERROR = 3;

    public int state;
    public String message;

    public PieData data;
    /** Available limit as a share of the total limit, 0 to 100. */
    public double cardLimitPercent;
    public float availableLimit;
    public float totalLimit;
    public double vacat;
    public float debt;
    public String cardName;
    public String cardNo;
    public String cardLimitLabel;
    public String vacatLabel;
    public String availableLimitLabel;
    public String debtLabel;
    public String currency;
    public KrediKart card;

    /**
     * Any state may be passed, and message and every figure stay null or zero.
     */
    public CardStateEvent(int state) {
        this.state = state;
    }

    public CardStateEvent(int state, String message) {
        this.state = state;
        this.message = message;
    }

    /**
     * Sets state itself, so callers need not pass STATE_CARD; the labels are stored as given and
     * are not derived from the numbers.
     */
    public CardStateEvent(PieData data, double cardLimitPercent, float availableLimit, float totalLimit,
                          double vacat, float debt, String cardName, String cardNo,
                          String cardLimitLabel, String vacatLabel, String availableLimitLabel,
                          String debtLabel, String currency, KrediKart card) {
        this.state = STATE_CARD;
        this.data = data;
        this.cardLimitPercent = cardLimitPercent;
        this.availableLimit = availableLimit;
        this.totalLimit = totalLimit;
        this.vacat = vacat;
        this.debt = debt;
        this.cardName = cardName;
        this.cardNo = cardNo;
        this.cardLimitLabel = cardLimitLabel;
        this.vacatLabel = vacatLabel;
        this.availableLimitLabel = availableLimitLabel;
        this.debtLabel = debtLabel;
        this.currency = currency;
        this.card = card;
    }
}
