package utils;

/**
 * Called on the main thread from SynchroDb.onPostExecute, whether or not the pass had errors, or
 * from WSUpdate when the update request fails.
 */
public interface SynchroListener
{
  public void SynchroFinished();
}
