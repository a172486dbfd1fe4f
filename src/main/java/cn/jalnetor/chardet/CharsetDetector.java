/*
 * Detects the character set of a byte stream with the Mozilla chardet `nsDetector` and returns it
 * as an array: `"ASCII"`, the single charset the detector reported, or the detector's list of
 * probable charsets. The stream is read in 1024-byte chunks and is closed afterwards.
 * `detectAllCharset` sets a one-shot flag so the next detection uses the ALL language set instead
 * of CHINESE. Results pass through instance fields, so calls on one instance share that state.
 */
package cn.jalnetor.chardet;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.mozilla.intl.chardet.nsDetector;
import org.mozilla.intl.chardet.nsICharsetDetectionObserver;
import org.mozilla.intl.chardet.nsPSMDetector;

public class CharsetDetector {

	private int lang;

	private String result;

	private boolean found = false;

	private boolean detectAll = false;

	public String[] detectChineseCharset(InputStream in) throws IOException {

		String encoding;

		found = false;

		// The flag is cleared right after it is read, so a `detectAllCharset` call widens only
		// that one detection.
		lang = detectAll ? nsPSMDetector.ALL : nsPSMDetector.CHINESE;
		detectAll = false;

		nsDetector det = new nsDetector(lang);

		// Set an observer...
		// The Notify() will be called when a matching charset is found.

		det.Init(new nsICharsetDetectionObserver() {
			@Override
			public void Notify(String charset) {
				found = true;
				result = charset;
			}
		});

		BufferedInputStream imp = new BufferedInputStream(in);

		byte[] buf = new byte[1024];
		int len;
		boolean isAscii = true;

		try {
		// Chunks are fed to `DoIt` only once a non-ASCII chunk has been seen; `DoIt` returning
		// true ends reading early.
		while ((len = imp.read(buf, 0, buf.length)) != -1) {

			// Check if the stream is only ascii.
			if (isAscii)
				isAscii = det.isAscii(buf, len);

			// DoIt if non-ascii and not done yet.
			if (!isAscii)
				if (det.DoIt(buf, len, false)) {
					break;
				}
		}

		} finally {
			imp.close();
			in.close();
		}

		det.DataEnd();

		if (isAscii) {
			found = true;
			encoding = "ASCII";
		} else if (!found) {
			// No charset was reported, so the caller gets every probable candidate, possibly more
			// than one.
			String prob[] = det.getProbableCharsets();
			return prob;
		} else {
			encoding = result;
		}

		return new String[] { encoding };
	}

	public String[] detectAllCharset(InputStream in) throws IOException {
		lang = nsPSMDetector.ALL;
		detectAll = true;
		return detectChineseCharset(in);
	}
}
