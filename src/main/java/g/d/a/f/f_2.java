package g.d.a.f;

/**
 * An instant offer: a id, b name, c image file name, d description, e discount, f image root,
 * g code, h to k the months, days, hours and minutes left, l and m the store's latitude and
 * longitude.
 */
public class f_2 {
    public int a;
    public String b;
    public String c;
    public String d;
    public int e;
    public String f;
    public String g;
    public int h;
    public int i;
    public int j;
    public int k;
    public String l;
    public String m;
}
