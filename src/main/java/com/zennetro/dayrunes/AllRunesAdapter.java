/*
 * List adapter that draws each row as a name with its rune image, taking the text from a string
 * array and the image from a drawable id array at the same position.
 */
package com.zennetro.dayrunes;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class AllRunesAdapter extends ArrayAdapter<String>{

    private Activity ctx;
    private String[] names;
    private int[] ids;

    public AllRunesAdapter(Activity ctx, String[] names, int[] ids){
        // The row count comes from names, so ids needs at least as many entries.
        super(ctx, R.layout.all_runes_row, names);

        this.ctx = ctx;
        this.ids = ids;
        this.names = names;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        LayoutInflater inflater = ctx.getLayoutInflater();
        // A new row is inflated on every call and convertView is ignored, so no row view is
        // reused.
        View row = inflater.inflate(R.layout.all_runes_row, null, true);

        TextView textView = row.findViewById(R.id.textView_all);
        ImageView imageView = row.findViewById(R.id.imageView_all);

        textView.setText(names[position]);
        // ids[position] must be a valid drawable id for the row at this position.
        imageView.setImageResource(ids[position]);

        return row;
    }

}
