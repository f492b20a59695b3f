package review;

import app.review.IdentityReviewFragment;

/**
 * Opens the customer information review at its first page (the identity page).
 */
public class ReviewFragment extends IdentityReviewFragment {

    public ReviewFragment(boolean isEditable) {
        super(isEditable);
    }
}
