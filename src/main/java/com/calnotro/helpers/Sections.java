/*
 * Pairs each section name from resources with the color at the same index of a parallel color
 * array; titles and colors are looked up by that shared position.
 */
package com.calnotro.helpers;

import android.content.Context;
import android.util.Pair;

import com.calnotro.R;

import java.util.ArrayList;
import java.util.List;

public class Sections {
  public static List<Pair<String, Integer>> getSections(Context context) {
    List<Pair<String, Integer>> sections = new ArrayList<>();
    for (String name : context.getResources().getStringArray(R.array.sections)) {
      // sections.size() before the add is the new entry's index, so name 0 gets color 0.
      sections.add(new Pair<>(name, getColor(context, sections.size())));
    }
    return sections;
  }

  public static String getTitle(Context context, int position) {
    return getSections(context).get(position).first;
  }

  public static int getColor(Context context, int position) {
    return context.getResources().getIntArray(R.array.section_colors)[position];
  }
}
