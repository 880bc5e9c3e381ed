/*
 * A detail panel view without a presenter whose two setters show or hide the panel's menu button
 * and primary button; hidden buttons use GONE, so they take no layout space.
 */
package com.mivobex.ui.views.appointment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinex.base.ui.views.BaseCustomView;

import presenter.NullViewPresenter;

import app.ui.binding.DetailPanelBinding;

public class AppointmentDetailsView extends BaseCustomView<DetailPanelBinding, NullViewPresenter> {
	public AppointmentDetailsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected NullViewPresenter createPresenter() {
		return null;
	}

	@Override
	protected DetailPanelBinding createBinding(LayoutInflater inflater, ViewGroup container) {
		// Passing true adds the inflated layout to this view.
		return DetailPanelBinding.inflateView(inflater, container, true);
	}

	public void setBookingEditable(boolean editable) {
		binding.menuButton.setVisibility(editable ? View.VISIBLE : View.GONE);
	}

	public void setContactPractitionerButtonVisibility(boolean visible) {
		binding.primaryButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
