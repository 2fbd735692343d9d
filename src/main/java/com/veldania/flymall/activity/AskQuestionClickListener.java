/*
 * Serves both the ask button and the positive button of the dialog it opens. The button click
 * builds a new text field and shows it in a dialog; the positive button sends its text with the
 * product id and the user id. The non-null screen is both the presenter's callback and the source
 * of the product id.
 */
package com.veldania.flymall.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.veldania.flymall.AppContext;
import com.veldania.flymall.api.AddressPresenter;
import com.veldania.flymall1004289.R;

/**
 * Ask-question button of both product screens: asks for the question in a dialog and sends it for
 * the shown product; the screen's addQuestionSuccess hears the answer.
 */
final class AskQuestionClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final ProductActivity productActivity;
	final BetaProductActivity betaActivity;
	/**
	 * Replaced on every button click, so sending reads the field of the dialog shown last.
	 */
	EditText questionText;

	AskQuestionClickListener(ProductActivity productActivity) {
		this.productActivity = productActivity;
		this.betaActivity = null;
	}

	AskQuestionClickListener(BetaProductActivity betaActivity) {
		this.productActivity = null;
		this.betaActivity = betaActivity;
	}

	@Override
	public final void onClick(View view) {
		questionText = new EditText(view.getContext());
		new AlertDialog.Builder(view.getContext()).setTitle(R.string.ask_question).setView(questionText)
				.setPositiveButton(R.string.send_question, this).setNegativeButton(R.string.ask_cancel, null).show();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// A fresh presenter for each question, prepared before use, with the showing screen as its
		// callback.
		AddressPresenter presenter = new AddressPresenter(productActivity != null ? productActivity : betaActivity);
		presenter.prepare();
		presenter.addQuestion(productActivity != null ? productActivity.productId : betaActivity.goodsId,
				AppContext.getInstance().getUserId(), questionText.getText().toString());
	}
}
