// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import java.util.HashMap;
import java.util.Map;

/**
 * One JSESSIONID. A customer number is set only after the second login factor; steps before that
 * (and confirm steps of later operations) keep their data in the scratch map.
 */
public class Session {

    private final String id;
    private Integer customerNo;
    private final Map<String, Object> scratch = new HashMap<>();

    Session(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Integer getCustomerNo() {
        return customerNo;
    }

    public boolean isLoggedIn() {
        return customerNo != null;
    }

    public void logIn(int customerNo) {
        this.customerNo = customerNo;
    }

    public void logOut() {
        customerNo = null;
        scratch.clear();
    }

    public Map<String, Object> scratch() {
        return scratch;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) scratch.get(key);
    }

    public void put(String key, Object value) {
        scratch.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T remove(String key) {
        return (T) scratch.remove(key);
    }
}
