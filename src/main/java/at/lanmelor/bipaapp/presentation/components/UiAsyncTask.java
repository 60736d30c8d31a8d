/*
 * AsyncTask base class that runs handleBackground off the UI thread and stores any Exception it
 * throws instead of letting it escape. Back on the UI thread, it passes either the stored error to
 * handleError or the result to handleResult, never both. Progress published by the subclass is
 * forwarded to an optional ProgressHandler.
 */
package at.lanmelor.bipaapp.presentation.components;

import android.os.AsyncTask;

import at.lanmelor.bipaapp.business.exceptions.UserNotReferencedException;
import at.lanmelor.bipaapp.data.rest.ReweInterfaceException;

import java.io.IOException;

public abstract class UiAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>
{
	private Throwable mError;
	private ProgressHandler mProgressHandler;

	public void setProgressHandler(ProgressHandler progressHandler)
	{
		mProgressHandler = progressHandler;
	}

	@Override
	final protected Result doInBackground(Params... params)
	{
		try
		{
			return handleBackground(params);
		}
		catch (Exception error)
		{
			// Catching here keeps the exception from escaping the background thread. Only
			// Exception is caught, so an Error still propagates.
			setError(error);
		}
		return null;
	}

	protected void setError(Throwable error)
	{
		mError = error;
	}

	protected abstract Result handleBackground(Params... params) throws ReweInterfaceException, IOException, UserNotReferencedException;

	protected abstract void handleResult(Result result);
	protected abstract void handleError(Throwable throwable);

	@Override
	final protected void onPostExecute(Result result)
	{
		super.onPostExecute(result);
		// The result is null after a failure, so the stored error decides which handler runs.
		if (mError != null)
		{
			handleError(mError);
		}
		else
		{
			handleResult(result);
		}
	}

	@Override
	protected void onProgressUpdate(Progress... values)
	{
		super.onProgressUpdate(values);
		if (mProgressHandler != null)
		{
			// Only the first published value is passed on, so each publishProgress call needs at
			// least one value.
			mProgressHandler.setProgress(values[0]);
		}
	}

	public interface ProgressHandler<Progress>
	{
		void setProgress(Progress progress);
	}
}
