/*
 * Base callback whose four hooks are all no-ops, so subclasses override only those they need; the
 * tag defaults to 0.
 */
package app.analytics2;

public abstract  class ResponseCallback<T> {

    private int tag;

    public ResponseCallback() {
    }

    public ResponseCallback(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public void onPrepare(){}

    public void onSuccess(T response){}

    public void onFailure(String errorText){}

    public void onFinish() {}
}
