// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

/**
 * One backend method. The returned object is written with Gson as the reply's "result"; null
 * leaves "result" out.
 */
public interface Handler {

    Object handle(Call call) throws BankError;
}
