/*
 * Fills MultipleServicesActivity.recyclerView from the inflated layout, throwing if recycler_view
 * is missing, and nulls it again in unbind, which clears its target first so a second call throws
 * IllegalStateException.
 */
package com.valtavo.kbvpn.view.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtavo.kbvpn.R;

public class MultipleServicesActivity_ViewBinding implements Unbinder {
  public MultipleServicesActivity target;

  public MultipleServicesActivity_ViewBinding(MultipleServicesActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MultipleServicesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
