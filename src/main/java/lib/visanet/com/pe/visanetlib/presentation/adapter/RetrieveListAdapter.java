/*
 * Binds a list of saved cards to ListView rows, each with a radio button, the card number, a CVV
 * field and a trash icon. One row at a time is marked selected through selectedIndex, and getView
 * checks it on every bind. Only that row gets a ticked radio, and it shows the CVV field only if
 * its card asks for CVV2. Taps on the trash icon are passed to the ListView as item clicks, so the
 * list's own click listener must tell them apart by the clicked view.
 */
package lib.visanet.com.pe.visanetlib.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import lib.visanet.com.pe.visanetlib.R;
import lib.visanet.com.pe.visanetlib.data.model.CardRetrieve;
import lib.visanet.com.pe.visanetlib.presentation.ui.custom.VisaNetInputField;

public class RetrieveListAdapter extends BaseAdapter {

    public static class ViewHolder {
        RadioButton cardRadio;
        TextView cardNumber;
        VisaNetInputField cardCvv;
        ImageView cardTrash;
    }

    private List<CardRetrieve> cardRetrieveList;
    private Context context;
    /**
     * -1 means no row is selected. Setting it only stores the value, so rows change once the list
     * binds them again.
     */
    private int selectedIndex = -1;

    public RetrieveListAdapter(Context context, List<CardRetrieve> cardRetrieveList) {
        this.context = context;
        this.cardRetrieveList = cardRetrieveList;
    }

    public int getCount() {
        return cardRetrieveList.size();
    }

    public Object getItem(int position) {
        return cardRetrieveList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public View getView(final int position, View view, final ViewGroup parent) {
        ViewHolder holder;
        CardRetrieve cardRetrieve = cardRetrieveList.get(position);
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.card, parent, false);
            holder = new ViewHolder();
            holder.cardRadio = (RadioButton) view.findViewById(R.id.card_radio);
            holder.cardCvv = (VisaNetInputField) view.findViewById(R.id.card_cvv);
            holder.cardNumber = (TextView) view.findViewById(R.id.card_number);
            holder.cardTrash = (ImageView) view.findViewById(R.id.card_trash);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The listener is set on every bind, not only on inflate, because a recycled row would
        // otherwise keep the position of the row it last showed. The parent is cast to ListView,
        // so this adapter needs one as its parent.
        holder.cardTrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // in case of any btn click is detected
                ((ListView) parent).performItemClick(view, position, 0);
            }
        });
        holder.cardNumber.setText(cardRetrieve.getCardNumber());
        // Both branches set the radio and the CVV visibility, since a recycled view keeps the
        // state of its previous row.
        if (getSelectedIndex() == position) {
            holder.cardRadio.setChecked(true);
            if (cardRetrieve.isRequestCVV2()) {
                holder.cardCvv.setVisibility(View.VISIBLE);
            } else {
                holder.cardCvv.setVisibility(View.GONE);
            }
        } else {
            holder.cardRadio.setChecked(false);
            holder.cardCvv.setVisibility(View.GONE);
        }
        return view;
    }

}
