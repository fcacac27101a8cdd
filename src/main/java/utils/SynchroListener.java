package utils;

/**
 * Called from SynchroDb.onPostExecute on the main thread, whether or not the pass had errors.
 */
public interface SynchroListener
{
  public void SynchroFinished();
}
