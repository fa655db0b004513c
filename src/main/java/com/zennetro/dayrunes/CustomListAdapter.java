/*
 * Adapter for a short menu list in which each row pairs a caption with a fixed icon chosen by
 * position: one rune, three runes, or all runes.
 */
package com.zennetro.dayrunes;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomListAdapter extends ArrayAdapter<String>{

    private final Activity context;
    private final String[] itemname;
    private int[] imagesIds;

    public CustomListAdapter(Activity context, String[] itemname){
        super(context, R.layout.list_item, itemname);

        this.context = context;
        this.itemname = itemname;
        // Only three icons exist, so itemname can have at most three entries; a fourth row would
        // index past the end of this array in getView.
        imagesIds = new int[]{R.drawable.one_rune, R.drawable.three_runes, R.drawable.all_runes};

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call and convertView is not reused.
        View rowView = inflater.inflate(R.layout.list_item, null, true);

        TextView textView = rowView.findViewById(R.id.textView_list_item);
        ImageView imageView = rowView.findViewById(R.id.image_list_item);
        textView.setText(itemname[position]);

        // Logs the icon count on every row drawn.
        Log.d("Num of items", ""+imagesIds.length);

        // Row 0 gets one_rune, row 1 three_runes, row 2 all_runes.
        imageView.setImageResource(imagesIds[position]);
        return rowView;
    }

}
