// Stand-in for the billing library's product of a details query.
package V2;

public final class o_2 {
    /** Product id. */
    public final String a;
    /** Product type ("inapp", "subs", "play_pass_subs"). */
    public final String b;

    public o_2(String id, String type) {
        this.a = id;
        this.b = type;
    }
}
