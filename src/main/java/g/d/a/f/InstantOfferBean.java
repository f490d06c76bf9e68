package g.d.a.f;

/**
 * An instant offer, as the offers request lists it.
 */
public class InstantOfferBean {
    public int id;
    public String name;
    public String offerImgFileName;
    public String offerDesc;
    public int offerDiscount;
    public String offerImgRoot;
    public String offerCode;
    public int timeLeftMonth;
    public int timeLeftDay;
    public int timeLeftHr;
    public int timeLeftMin;
    public String storeLatitude;
    public String storeLongitude;
}
