/*
 * Draws edits onto a bitmap off the main thread: a subclass paints in handleImage and gets the
 * finished bitmap in onPostResult. The first input bitmap is copied into a mutable ARGB_8888
 * bitmap, and the image view's matrix from the activity is inverted so drawing in view coordinates
 * lands in bitmap coordinates.
 */
package com.xx.specialguests.widget.editimage;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Build;

import com.xx.specialguests.ui.photo.PhotoActivity;
import com.xx.specialguests.widget.editimage.utils.Matrix3;

public abstract class StickerTask extends AsyncTask<Bitmap, Void, Bitmap> {

	private PhotoActivity mContext;

	public StickerTask(PhotoActivity context) {
		this.mContext = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (mContext.isFinishing()) {
			return;
		}

	}

	@Override
	protected Bitmap doInBackground(Bitmap... params) {

		// Matrix3.inverseMatrix keeps only scale and translation, so rotation or skew here is
		// dropped from the inverse.
		Matrix touchM = mContext.imageMain.getImageViewMatrix();

		Bitmap resultBit = Bitmap.createBitmap(params[0]).copy(
				Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(resultBit);
		float[] data = new float[9];
		touchM.getValues(data);
		Matrix3 cal = new Matrix3(data);
		Matrix3 inverseMatrix = cal.inverseMatrix();
		Matrix m = new Matrix();
		m.setValues(inverseMatrix.getValues());

		handleImage(canvas, m);

		return resultBit;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		super.onPostExecute(result);
		
		// Runs on the main thread after doInBackground, and is skipped if the task is cancelled.
		onPostResult(result);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCancelled(Bitmap result) {
		super.onCancelled(result);
	
	}

	public abstract void onPostResult(Bitmap result);

	public abstract void handleImage(Canvas canvas, Matrix m);

}
