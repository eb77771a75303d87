/*
 * Fragment that inflates the static rating-instructions layout. It passes false for attach, so the
 * fragment manager attaches the view to the container itself.
 */
package com.beltano.linan.logic.find.credit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltano.linan.R;

/**
 * 信用标普评级说明
 *
 * @Package com.beltano.linan.logic.find.credit
 */
public class RatingInstructions extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.credit_rating_instructions, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}
