package g.d.a.e;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.velvavex.myAds.R;
import com.velvavex.myAds.utils.AppController;

import g.d.a.f.f_2;

import java.util.ArrayList;

/**
 * The instant offers list: a row for each offer, with its image loaded by the app's ImageLoader.
 */
public class d_2 extends BaseAdapter {

    public Activity activity;
    public ArrayList<f_2> offers;

    public d_2(Activity activity, ArrayList<f_2> offers) {
        this.activity = activity;
        this.offers = offers;
    }

    @Override
    public int getCount() {
        return offers.size();
    }

    @Override
    public f_2 getItem(int position) {
        return offers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return offers.get(position).a;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.item_instant_offer, parent, false);
        f_2 offer = offers.get(position);
        ((TextView) row.findViewById(R.id.txt_offer_name)).setText(offer.b);
        ((TextView) row.findViewById(R.id.txt_offer_desc)).setText(offer.d);
        ((TextView) row.findViewById(R.id.txt_offer_discount)).setText(offer.e + "% off");
        ((TextView) row.findViewById(R.id.txt_offer_code)).setText("Code: " + offer.g);
        ((TextView) row.findViewById(R.id.txt_offer_time_left)).setText(String.format(
                "Ends in %d months %d days %d hrs %d min", offer.h, offer.i, offer.j, offer.k));
        ((NetworkImageView) row.findViewById(R.id.img_offer)).setImageUrl(offer.f + offer.c,
                AppController.getInstance().getImageLoader());
        return row;
    }
}
