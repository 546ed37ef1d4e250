/*
 * Stand-in (billing) for the result that Alipay's SDK hands back from PayTask.h5Pay; its name is
 * the SDK's own obfuscated one. Only the member the app calls: a(), the page to load after paying
 * (empty when nothing was paid).
 */
package z;

public class a_2 {
    private final String a;

    public a_2(String a) {
        this.a = a;
    }

    public String a() {
        return a;
    }
}
