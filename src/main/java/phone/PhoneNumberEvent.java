package phone;

/**
 * A phone number to dial.
 */
public class PhoneNumberEvent {

    public String phoneNumber;

    public PhoneNumberEvent(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
