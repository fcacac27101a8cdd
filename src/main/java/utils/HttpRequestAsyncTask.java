/*
 * Runs one HTTP request on a background thread: a GET with query parameters, a multipart POST with
 * progress reports, or a POST of raw bytes. The constructor used picks the kind, stores the
 * matching listener and sets m_Type. Headers, timeouts and tag must be set before execute, because
 * doInBackground reads them. doInBackground builds the client, sends the request and keeps the
 * status, body and headers, returning null for a 2xx reply or an error value. onPostExecute then
 * calls the success or error method of the listener for that kind.
 */
package utils;

import android.os.AsyncTask;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpRequestAsyncTask extends AsyncTask<Void, Void, HttpRequestAsyncTask.HttpRequestAsyncTaskError> 
{
	/**
	 * Error kinds passed to the listeners; success is signalled by null, not by a value here.
	 * Cancelled is returned only if the task was cancelled before doInBackground began.
	 */
	public enum HttpRequestAsyncTaskError 
	{ClientProtocolException, UnsupportedEncodingException, IOException, HttpErrorCode, Cancelled, HttpsError, NullError};
	
	//
	// Constantes
	//
	private static final int HTTP_GET = 0;
	/**
	 * Values of m_Type that select the request branch and the listener; -1 matches none.
	 */
	private static final int HTTP_POST = 1;
	private static final int HTTP_OUTPUT_STREAM = 2;
	//
	// Membres privés
	//
	private int m_HttpStatusCode = 0;
	/**
	 * Set once by the constructor; neither doInBackground nor onPostExecute acts on a value other
	 * than the three constants.
	 */
	private int m_Type = -1;
	private String m_Url = "";
	private HashMap<String, Object> m_ParamsGetRequest = null;
	private HashMap<String, ContentBody> m_ParamsPostRequest = null;
	private byte[] m_ParamsOutputStream = null;
	private boolean m_Https = false;
	/**
	 * Set just before the POST is sent and used as the divisor of the progress percentage.
	 */
	private long m_TotalSize = 0; // m_TotalSize = Ensemble des nombres de bytes de chaque paramètre
	/**
	 * Both timeouts are in seconds and are multiplied by 1000 in doInBackground.
	 */
	private int m_ConnectionTimeout = 10;
	private int m_SocketTimeout = 10;
	/**
	 * Each array is {name, value}; only its first two elements are read.
	 */
	private ArrayList<String[]> m_HeadersToAdd = null;
	/**
	 * Filled only for a 2xx reply, so it stays null after an error.
	 */
	private Header[] m_HeadersReceived = null;
	private HttpResponse m_HttpResponse = null;
	/**
	 * Response body; null unless the status was 2xx.
	 */
	private byte[] m_Response = null;
	private HttpRequestAsyncTaskListenerForGetRequest m_HttpRequestAsyncTaskListenerForGetRequest = null;
	private HttpRequestAsyncTaskListenerForPostRequest m_HttpRequestAsyncTaskListenerForPostRequest = null;
	private HttpRequestAsyncTaskListenerForOutputStreamRequest m_HttpRequestAsyncTaskListenerForOutputStreamRequest = null;
	private Object m_Tag = null;
	//
	// Constructeur
	//
	public HttpRequestAsyncTask(String pUrl, HashMap<String, Object> pParams, boolean pHttps, HttpRequestAsyncTaskListenerForGetRequest pHttpRequestAsyncTaskListenerForGetRequest) 
	{
		m_Url = pUrl;
		m_ParamsGetRequest = pParams;
		m_Https = pHttps;
		m_HttpRequestAsyncTaskListenerForGetRequest = pHttpRequestAsyncTaskListenerForGetRequest;
		m_Type = HTTP_GET;
	}
	public HttpRequestAsyncTask(String pUrl, HashMap<String, ContentBody> pParams, boolean pHttps, HttpRequestAsyncTaskListenerForPostRequest pHttpRequestAsyncTaskListenerForPostRequest) 
	{
		m_Url = pUrl;
		m_ParamsPostRequest = pParams;
		m_Https = pHttps;
		m_HttpRequestAsyncTaskListenerForPostRequest = pHttpRequestAsyncTaskListenerForPostRequest;
		m_Type = HTTP_POST;
	}
	public HttpRequestAsyncTask(String pUrl, byte[] pParams, boolean pHttps, HttpRequestAsyncTaskListenerForOutputStreamRequest pHttpRequestAsyncTaskListenerForOutputStreamRequest) 
	{
		m_Url = pUrl;
		m_ParamsOutputStream = pParams;
		m_Https = pHttps;
		m_HttpRequestAsyncTaskListenerForOutputStreamRequest = pHttpRequestAsyncTaskListenerForOutputStreamRequest;
		m_Type = HTTP_OUTPUT_STREAM;
	}
	// 
	// Méthodes public
	//
	public void AddHeaders(ArrayList<String[]> pHeadersFields)
	{
		// Keeps the caller's list itself, not a copy; it is read when the request is built.
		m_HeadersToAdd = pHeadersFields;
	}
	public Header[] GetHeadersResponse()
	{
		return m_HeadersReceived;
	}
	public void SetConnectionTimeout(int pConnectionTimeout)
	{
		m_ConnectionTimeout = pConnectionTimeout;
	}
	public void SetSocketTimeout(int pSocketTimeout)
	{
		m_SocketTimeout = pSocketTimeout;
	}
	public void SetTag(Object pObject)
	{
		m_Tag = pObject;
	}
	public Object GetTag()
	{
		return m_Tag;
	}
	/**
	 * 0 until a response arrives, and kept for non-2xx replies as well.
	 */
	public int GetHttpStatusCode()
	{
		return m_HttpStatusCode;
	}
	//
	// Méthodes qui utilisent les membres privés
	//
	@Override protected HttpRequestAsyncTaskError doInBackground(Void... params) 
    {	// 1 : Initialiser les paramètres de connexion
		// Cancellation is checked only here; cancelling later does not stop a request already
		// under way.
		if (isCancelled())
			return HttpRequestAsyncTaskError.Cancelled;
		try
		{
	    	HttpParams lHttpParameters = new BasicHttpParams();	// Initialisation des paramètres 
	        // For example the default 10 seconds becomes 10000 ms.
	        HttpConnectionParams.setConnectionTimeout(lHttpParameters, m_ConnectionTimeout * 1000); // Initialisation du timeout de connexion
	        HttpConnectionParams.setSoTimeout(lHttpParameters, m_SocketTimeout * 1000); // Initialisation du timeout de socket
	        // 2 : Créer le DefaultHttpClient selon de le type de connexion
	        DefaultHttpClient httpClient = null;
	        if(m_Https)
	        {	SSLSocketFactory sf = null;
		    	try
		    	{
		    		// An empty key store loaded from no stream; the sockets themselves are made by
		    		// the TLS context inside EasySSLSocketFactory.
		    		KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
		    		trustStore.load(null, null);
		    		sf = new EasySSLSocketFactory(trustStore);
		    	}
		    	catch (KeyStoreException e)
		    	{	return HttpRequestAsyncTaskError.HttpsError;}
		    	catch (NoSuchAlgorithmException e)
		    	{	return HttpRequestAsyncTaskError.HttpsError;}
		    	catch (CertificateException e)
		    	{	return HttpRequestAsyncTaskError.HttpsError;}
		    	catch (KeyManagementException e)
		    	{	return HttpRequestAsyncTaskError.HttpsError;}
		    	catch (UnrecoverableKeyException e)
		    	{	return HttpRequestAsyncTaskError.HttpsError;}
		    	// This verifier is the one createSocket calls after each handshake.
		    	if (sf != null)
		    		sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
		        HttpProtocolParams.setVersion(lHttpParameters, HttpVersion.HTTP_1_1);
		        HttpProtocolParams.setContentCharset(lHttpParameters, HTTP.UTF_8);
		        // Registrer les schémas http et https
		        SchemeRegistry registry = new SchemeRegistry();
		        // Plain http goes to port 80; https on port 443 goes through the custom factory.
		        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		        registry.register(new Scheme("https", sf, 443));
		        // Créer le connection manager
		        ClientConnectionManager ccm = new ThreadSafeClientConnManager(lHttpParameters, registry);
		        // 3 : Créer une nouvelle instance du client Http
		        httpClient = new DefaultHttpClient(ccm, lHttpParameters);
	        }
	        else
	        	httpClient = new DefaultHttpClient(lHttpParameters);
			// 4 : Récupérer la réponse du serveur
			if (m_Type == HTTP_POST)
				ExecuteHttpPost(httpClient);
			else if (m_Type == HTTP_GET)
				ExecuteHttpGet(httpClient);
			else if (m_Type == HTTP_OUTPUT_STREAM)
				ExecuteHttpOutputStream(httpClient);
			// No request was sent (an output stream task without bytes): onPostExecute reports it.
			if (m_HttpResponse == null)
				return HttpRequestAsyncTaskError.NullError;
			// The status is kept even when it is not 2xx, so GetHttpStatusCode can report it.
			m_HttpStatusCode = m_HttpResponse.getStatusLine().getStatusCode();
			// Accepts 200 to 299.
			if ((m_HttpStatusCode>199) && (m_HttpStatusCode<300))
			{
				// Lecture du corp de la réponse
				HttpEntity entity = m_HttpResponse.getEntity();
				// The body is decoded as UTF-8, then turned back into bytes with getBytes() and
				// the platform's default charset.
				m_Response = (EntityUtils.toString(entity,"UTF-8")).getBytes();
				// Récupération des headers de la réponse
				m_HeadersReceived = m_HttpResponse.getAllHeaders();
				// null tells onPostExecute the request succeeded.
				return null;
			}
			// For a non-2xx reply the body and headers are not read.
			return HttpRequestAsyncTaskError.HttpErrorCode;
		} 
		catch (ClientProtocolException e)
		{	return HttpRequestAsyncTaskError.ClientProtocolException;	} 
		catch (UnsupportedEncodingException e)
		{	return HttpRequestAsyncTaskError.UnsupportedEncodingException;	} 
		catch (IOException e) 
		{	return HttpRequestAsyncTaskError.IOException; }
    }
    /**
     * Runs on the UI thread after doInBackground and calls only the listener that matches m_Type.
     */
    @Override protected void onPostExecute(HttpRequestAsyncTaskError pHttpRequestAsyncTaskError) 
    {
    	if (m_Type == HTTP_GET)
 		{	// Interface d'ecoute pour une requete en GET
 			if (pHttpRequestAsyncTaskError == null) // Succès
 				m_HttpRequestAsyncTaskListenerForGetRequest.HttpRequestAsyncTaskOk(this, m_Response);
 			else // Error
 				m_HttpRequestAsyncTaskListenerForGetRequest.HttpRequestAsyncTaskError(this, pHttpRequestAsyncTaskError);
 		}
 		else if (m_Type == HTTP_POST)
 		{	// Interface d'ecoute pour une requete en POST
 			if (pHttpRequestAsyncTaskError == null) // Succès
 				m_HttpRequestAsyncTaskListenerForPostRequest.HttpRequestAsyncTaskOk(this, m_Response);
 			else // Error
 				m_HttpRequestAsyncTaskListenerForPostRequest.HttpRequestAsyncTaskError(this, pHttpRequestAsyncTaskError);
 		}
 		else if (m_Type == HTTP_OUTPUT_STREAM)
 		{	// Interface d'ecoute pour une requete en HTTP_OUTPUT_STREAM
 			if (pHttpRequestAsyncTaskError == null) // Succès
 				m_HttpRequestAsyncTaskListenerForOutputStreamRequest.HttpRequestAsyncTaskOk(this, m_Response);
 			else // Error
 				m_HttpRequestAsyncTaskListenerForOutputStreamRequest.HttpRequestAsyncTaskError(this, pHttpRequestAsyncTaskError);
 		}
    }
    /**
     * Adds headers, then wraps every parameter as a part of a multipart body that reports bytes as
     * they are written.
     */
    private void ExecuteHttpPost(DefaultHttpClient pHttpClient) throws ClientProtocolException, IOException
    {
    	HttpPost httpPost = new HttpPost(m_Url);
		// Ajout d'headers
		if (m_HeadersToAdd != null)
		{
			for(String[] header : m_HeadersToAdd)
			{
				httpPost.addHeader(header[0], header[1]);
			}
		}
		// Ajout de paramètres
		if (m_ParamsPostRequest != null)
		{
			//On cree une nouvelle instance de CustomMultiPartEntity qui prend en parametre
			// le listener permettant la mise a jour de la barre de progression
			CustomMultiPartEntity lCustomMultiPartEntity = new CustomMultiPartEntity(new ProgressListener()
			{	@Override public void Transferred(long num)
				{
					// Float division before the cast: 512 of 2048 bytes gives 0.25 × 100 = 25.
					// This runs on the background thread while the body is written.
					int lPourcent = (int)(((float) num / m_TotalSize) * 100);
					m_HttpRequestAsyncTaskListenerForPostRequest.HttpRequestAsyncTaskProgress(HttpRequestAsyncTask.this, lPourcent);
				}
			});
			// HashMap order is not defined, so the order of parts in the body is not fixed.
			for (Map.Entry<String, ContentBody> entry : m_ParamsPostRequest.entrySet())
				lCustomMultiPartEntity.addPart(entry.getKey(), entry.getValue());
			// MàJ de la taille totale en bytes a envoyer
			m_TotalSize = lCustomMultiPartEntity.getContentLength();
			httpPost.setEntity(lCustomMultiPartEntity);
		}
		// Envoie de la requete POST
		m_HttpResponse = pHttpClient.execute(httpPost);
    }
    private void ExecuteHttpGet(DefaultHttpClient pHttpClient) throws ClientProtocolException, IOException
    {
    	// Builds the query as "?" + key=value pairs joined by "&"; values are URL-encoded as
    	// UTF-8, keys are not.
    	String lUrl = m_Url;
		if (m_ParamsGetRequest != null)
		{
			String lParam = "?";
			for (Map.Entry<String, Object> lEntry : m_ParamsGetRequest.entrySet()) 
				lParam += lEntry.getKey() + "=" + URLEncoder.encode(lEntry.getValue().toString(), "UTF-8") + "&";
			// Drops the last character: "?a=1&b=x+y&" becomes "?a=1&b=x+y". With an empty map only
			// "?" is dropped, leaving the URL unchanged.
			lParam = lParam.substring(0, lParam.length()-1);
			lUrl += lParam;
		}
		HttpGet httpGet = new HttpGet(lUrl);
		// Ajout d'headers
		if (m_HeadersToAdd != null)
		{
			for(String[] header : m_HeadersToAdd)
				httpGet.addHeader(header[0], header[1]);
		}
		// Envoie de la requete GET
		m_HttpResponse = pHttpClient.execute(httpGet);
    }
    private void ExecuteHttpOutputStream(DefaultHttpClient pHttpClient) throws ClientProtocolException, IOException
    {
    	// Sends m_ParamsOutputStream as the whole POST body, with no content type set here.
    	HttpPost httpPost = new HttpPost(m_Url);
		// Without bytes nothing is sent, and doInBackground returns NullError.
		if (m_ParamsOutputStream == null)
			return;
		else
		{
			// Ajout d'headers
			if (m_HeadersToAdd != null)
			{
				for(String[] header : m_HeadersToAdd)
				{
					httpPost.addHeader(header[0], header[1]);
				}
			}
			// Ajout de paramètres
	        httpPost.setEntity(new ByteArrayEntity(m_ParamsOutputStream));
			// Envoie de la requete POST
			m_HttpResponse = pHttpClient.execute(httpPost);
		}
    }
	//
	// Classes privées
	//
	private class EasySSLSocketFactory extends SSLSocketFactory
    {
        /**
         * A field initializer, so the context exists before the constructor body calls init on it.
         */
        SSLContext sslContext = SSLContext.getInstance("TLS");

        public EasySSLSocketFactory(KeyStore truststore) throws 
               NoSuchAlgorithmException, KeyManagementException, 
               KeyStoreException, UnrecoverableKeyException 
        {
             super(truststore);

             // Contexte TLS avec les gestionnaires de confiance par défaut du système
             sslContext.init(null, null, null);
        }

        @Override public Socket createSocket
                (Socket socket, String host, int port, boolean autoClose) 
                      throws IOException, UnknownHostException 
        {
             // Puts a TLS socket on top of the already connected plain socket for the given host
             // and port.
             SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket
                               (socket, host, port, autoClose);
             // A host name that does not match the certificate makes verify throw, so
             // doInBackground returns IOException.
             getHostnameVerifier().verify(host, sslSocket);
             return sslSocket;
        }

        @Override public Socket createSocket() throws IOException 
        {
             // Returns an unconnected TLS socket that the connection manager connects later.
             return sslContext.getSocketFactory().createSocket();
        }
   }
	/**
	 * Multipart body that counts bytes as they are written, so the POST can report progress.
	 */
	private class CustomMultiPartEntity extends MultipartEntity
    {

        private final ProgressListener m_Listener;

        public CustomMultiPartEntity(final ProgressListener listener)
        {
            super();
            m_Listener = listener;
        }

        @Override
        public void writeTo(OutputStream outstream) throws IOException 
        {
            // Wraps the stream at write time, so every byte of the body passes through the
            // counting stream.
            super.writeTo(new CountingOutputStream(outstream, m_Listener));
        }

    }
	public interface ProgressListener
	{
		public void Transferred(long num);
	}
	/**
	 * Overriding both write methods counts each byte once; the inherited byte-array write also
	 * goes through the three-argument version.
	 */
	public static class CountingOutputStream extends FilterOutputStream
	{
	    private final ProgressListener m_Listener;
	    private long m_Transferred;

	    public CountingOutputStream(final OutputStream out, final ProgressListener listener)
	    {   super(out);
	        m_Listener = listener;
	        m_Transferred = 0;
	    }
	    public void write(byte[] b, int off, int len) throws IOException
	    {
	        out.write(b, off, len);
	        m_Transferred += len;
	        // Passes the running total, not the size of this write.
	        m_Listener.Transferred(m_Transferred);
	    }
	    public void write(int b) throws IOException
	    {
	        out.write(b);
	        m_Transferred++;
	        m_Listener.Transferred(m_Transferred);
	    }
	}
	//
	// Classes pour gérer les écouteurs d'evenements
	//
	public interface HttpRequestAsyncTaskListenerForGetRequest
	{
		public void HttpRequestAsyncTaskOk(HttpRequestAsyncTask pHttpRequestAsyncTask, byte[] pResponse);
		public void HttpRequestAsyncTaskError(HttpRequestAsyncTask pHttpRequestAsyncTask, HttpRequestAsyncTaskError pHttpRequestAsyncTaskError);
	}
	public interface HttpRequestAsyncTaskListenerForPostRequest
	{
		public void HttpRequestAsyncTaskOk(HttpRequestAsyncTask pHttpRequestAsyncTask, byte[] pResponse);
		public void HttpRequestAsyncTaskError(HttpRequestAsyncTask pHttpRequestAsyncTask, HttpRequestAsyncTaskError pHttpRequestAsyncTaskError);
		/**
		 * Called from the counting stream on the background thread, not the UI thread, with a
		 * whole percent.
		 */
		public void HttpRequestAsyncTaskProgress(HttpRequestAsyncTask pHttpRequestAsyncTask, int pValue);
	}
	public interface HttpRequestAsyncTaskListenerForOutputStreamRequest
	{
		public void HttpRequestAsyncTaskOk(HttpRequestAsyncTask pHttpRequestAsyncTask, byte[] pResponse);
		public void HttpRequestAsyncTaskError(HttpRequestAsyncTask pHttpRequestAsyncTask, HttpRequestAsyncTaskError pHttpRequestAsyncTaskError);
	}	
}
