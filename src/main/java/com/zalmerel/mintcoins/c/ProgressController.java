/*
 * Turns show, hide and error calls into a loading flag that drives one ProgressDialog.
 * updateDialog shows the progress panel with a fixed "Loading..." text while the flag is set and
 * hides the panel otherwise.
 */
package com.zalmerel.mintcoins.c;

import android.app.Activity;

public class ProgressController {

	private Activity activity;
	private ProgressDialog dialog;
	private boolean loading = false;
	
	public ProgressController(Activity activity)
	{
		this.activity = activity;
		dialog = new ProgressDialog(activity);
	}
	
	public void show()
	{
		loading = true;
		updateDialog();
	}
	
	public void hide()
	{
		loading = false;
		updateDialog();
	}
	
	public void showError(String errorMessage)
	{
		loading = false;
		// The error panel is revealed before updateDialog hides progress, so the popup stays open
		// for the error instead of being dismissed.
		dialog.showError(errorMessage);
		updateDialog();
	}
	
	public void showErrorMessage(String errorMessage)
	{
		loading = false;
		dialog.showError(errorMessage);
		updateDialog();
	}

	private void updateDialog()
	{
		try {
			if (!loading) {
				dialog.hideProgress();
			} else {
				dialog.showProgress();
				dialog.setMessage("Loading...");
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}
	
}
