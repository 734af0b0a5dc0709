// Stand-in for the maker's GetData: a plain HTTP GET parsed as a JSON object, null on any failure.
package gioi.developer.mylib;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class GetData {
	public static JSONObject getData(String url, int timeoutMs) {
		try {
			HttpURLConnection mConnection = (HttpURLConnection) new URL(url).openConnection();
			mConnection.setConnectTimeout(timeoutMs);
			mConnection.setReadTimeout(timeoutMs);
			try {
				if (mConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				BufferedReader mReader = new BufferedReader(new InputStreamReader(mConnection.getInputStream(), "UTF-8"));
				StringBuilder mBuilder = new StringBuilder();
				String line;
				while ((line = mReader.readLine()) != null) {
					mBuilder.append(line).append('\n');
				}
				mReader.close();
				return new JSONObject(mBuilder.toString());
			} finally {
				mConnection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
