/*
 * Feeds an expandable list: group rows come from groupItem, and the children of group i come from
 * the list at index i of ChildItem. When no recycled view is passed in, group rows are inflated
 * from category_list and child rows from expandable_list. Each row is then filled with its name
 * and tagged with that same string. getGroup and getChild return null and every id is 0, so the
 * only per-row data a row carries is its text and its tag. ChildItem must have an entry for every
 * group index, or getChildrenCount and getChildView throw.
 */
package com.cynezo.categories;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cynezo.main.R;

import java.util.ArrayList;

public class CategoriesAdapter extends BaseExpandableListAdapter{

    public Context context;
    public ArrayList<String> groupItem;
    public ArrayList<ArrayList<String>> ChildItem = new ArrayList<ArrayList<String>>();
    public static ListView categoryListView;
    public LayoutInflater minflater;
    public Activity activity;
    public ArrayList<String> tempChild;


    public void setInflater(LayoutInflater mInflater, Activity act) {
        this.minflater = mInflater;
        activity = act;
    }

    /**
     * Both lists are stored by reference, and the group list is printed to standard output.
     */
    public CategoriesAdapter(Context context, ArrayList<String> grList, ArrayList<ArrayList<String>> childItem) {
        this.context = context;
        groupItem = grList;
        ChildItem = childItem;
        System.out.println(grList);
    }

    public Object getChild(int groupPosition, int childPosition)
    {
        return null;
    }

    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {

        // This field is overwritten on every child bind, so afterwards it holds the children of
        // whichever group was drawn last.
        tempChild = ChildItem.get(groupPosition);
        if (convertView == null) {

            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated once per new row; recycled convertViews skip this step and are only
            // refilled below.
            convertView = infalInflater.inflate(R.layout.expandable_list, null);

        }
        TextView tv = (TextView) convertView.findViewById(R.id.subcat_name);
        tv.setText(tempChild.get(childPosition));
        // The child's name is stored as the row's tag, so anyone holding the view can read it back
        // without knowing its position.
        convertView.setTag(tempChild.get(childPosition));


        return convertView;
    }


    public int getChildrenCount(int groupPosition) {

        // Throws IndexOutOfBoundsException when ChildItem has fewer lists than groupItem has
        // names.
        return ChildItem.get(groupPosition).size();

    }


    public Object getGroup(int groupPosition) {

        return null;

    }


    public int getGroupCount() {

        return groupItem.size(); // grp size returned

    }

    public void onGroupCollapsed(int groupPosition) {

        super.onGroupCollapsed(groupPosition);
    }

    public void onGroupExpanded(int groupPosition)
    {
        super.onGroupExpanded(groupPosition);
    }


    public long getGroupId(int groupPosition) {

        return 0;
    }


    public long getChildId(int groupPosition, int childPosition) {

        return 0;
    }


    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent)
    {

        if (convertView == null) {

            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.category_list, null);

        }

        TextView tv = (TextView) convertView.findViewById(R.id.cat_name);

        tv.setText(groupItem.get(groupPosition));
        // Group rows are tagged with their group name, just as child rows are tagged with theirs.
        convertView.setTag(groupItem.get(groupPosition));
        return convertView;
    }

    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    /**
     * Returns false, which fits getGroupId and getChildId returning 0 for every row.
     */
    public boolean hasStableIds() {
        return false;

    }



}
