/*
 * Backs a list with the given offers, binding each offer's texts and image into a row. Rows are
 * reused through convertView, so every view in a row is set on each bind, overwriting the previous
 * offer's values.
 */
package g.d.a.e;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.velvavex.myAds.R;
import com.velvavex.myAds.utils.AppController;

import g.d.a.f.InstantOfferBean;

import java.util.ArrayList;

/**
 * The instant offers list: a row for each offer, with its image loaded by the app's ImageLoader.
 */
public class InstantOffersAdapter extends BaseAdapter {

    public Activity activity;
    public ArrayList<InstantOfferBean> offers;

    public InstantOffersAdapter(Activity activity, ArrayList<InstantOfferBean> offers) {
        this.activity = activity;
        this.offers = offers;
    }

    @Override
    public int getCount() {
        return offers.size();
    }

    @Override
    public InstantOfferBean getItem(int position) {
        return offers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the offer's own id rather than its position.
        return offers.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the list has no row to recycle; attach is false so that the list adds
        // the row itself.
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.item_instant_offer, parent, false);
        // A discount of 20 shows "20% off", and a time left of 1, 2, 3, 4 shows "Ends in 1 months
        // 2 days 3 hrs 4 min". The image URL is the root and the file name joined with nothing
        // between them.
        InstantOfferBean offer = offers.get(position);
        ((TextView) row.findViewById(R.id.txt_offer_name)).setText(offer.name);
        ((TextView) row.findViewById(R.id.txt_offer_desc)).setText(offer.offerDesc);
        ((TextView) row.findViewById(R.id.txt_offer_discount)).setText(offer.offerDiscount + "% off");
        ((TextView) row.findViewById(R.id.txt_offer_code)).setText("Code: " + offer.offerCode);
        ((TextView) row.findViewById(R.id.txt_offer_time_left)).setText(String.format(
                "Ends in %d months %d days %d hrs %d min",
                offer.timeLeftMonth, offer.timeLeftDay, offer.timeLeftHr, offer.timeLeftMin));
        ((NetworkImageView) row.findViewById(R.id.img_offer)).setImageUrl(
                offer.offerImgRoot + offer.offerImgFileName, AppController.getInstance().getImageLoader());
        return row;
    }
}
