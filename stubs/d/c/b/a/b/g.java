// Stand-in for the analytics library's tracker (shrunk name): it holds the id of the
// configuration resource it was made from and records nothing remote.
package d.c.b.a.b;

public class g {

    public final int configResId;

    public g(int configResId) {
        this.configResId = configResId;
    }
}
