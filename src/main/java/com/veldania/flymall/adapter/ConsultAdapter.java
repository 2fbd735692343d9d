/*
 * Binds a list of Consult entries to list rows, inflating one product_consult_item layout per row.
 * The adapter works on the same list object passed to its constructor, so both addConsult and
 * outside changes to that list alter the rows it reports. getView reuses recycled rows through a
 * ConsultViewHolder stored in the view's tag. It then fills the question, asker, time and answer
 * fields from the Consult at that position.
 */
package com.veldania.flymall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldania.flymall.model.Consult;
import com.veldania.flymall1004289.R;

import java.util.List;

public final class ConsultAdapter extends BaseAdapter {

    private Context context;
    private List<Consult> consults;

    public ConsultAdapter(Context context, List<Consult> consults) {
        this.context = context;
        this.consults = consults;
    }

    /**
     * 添加咨询
     * @param consult
     */
    public final void addConsult(Consult consult) {
        // Appends to the shared list, and the rows update only after the adapter's
        // notifyDataSetChanged is called.
        consults.add(consult);
    }

    @Override
    public int getCount() {
        return consults.size();
    }

    @Override
    public Object getItem(int position) {
        return consults.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConsultViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.product_consult_item, null);
            holder = new ConsultViewHolder();
            holder.question = (TextView) convertView.findViewById(R.id.tv_product_consult_item_question);
            holder.username = (TextView) convertView.findViewById(R.id.tv_product_consult_item_username);
            holder.time = (TextView) convertView.findViewById(R.id.tv_product_consult_item_time);
            holder.answer = (TextView) convertView.findViewById(R.id.tv_product_consult_item_answer);
            // The holder is kept in the tag so that a recycled view skips the findViewById lookups
            // on later binds.
            convertView.setTag(holder);
        } else {
            holder = (ConsultViewHolder) convertView.getTag();
        }
        Consult consult = consults.get(position);
        holder.question.setText(consult.getQuestion());
        // An empty or null name shows the guest label. Otherwise the name and level are joined, so
        // name "abc" with level 2 shows "abc(2)".
        if(TextUtils.isEmpty(consult.getName())) {
            holder.username.setText("GuestUser" + "(不是会员)");
        } else {
            holder.username.setText(consult.getName() + "(" + consult.getLevel() + ")");
        }
        holder.time.setText(consult.getTime());
        // An empty or null answer shows a placeholder text instead of a blank line.
        if(TextUtils.isEmpty(consult.getAnswer())) {
            holder.answer.setText("正在积极的回答...");
        } else {
            holder.answer.setText(consult.getAnswer());
        }
        // Stores the bound Consult on the holder so that code holding this row's tag can reach the
        // item it shows.
        holder.consult = consult;
        return convertView;
    }
}
