// Stand-in for the policy server, run by MockWebServer: code 200 and the pageUrl held for the umengid, else 404.
package policyserver;

import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class PolicyServer extends Dispatcher {
    private final Map<String, String> pages;

    public PolicyServer(Map<String, String> pages) {
        this.pages = pages;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String pageUrl = null;
        for (String pair : request.getBody().readUtf8().split("&")) {
            if (pair.startsWith("umengid=")) pageUrl = pages.get(pair.substring(8));
        }
        return new MockResponse().setBody(pageUrl == null ? "{\"code\":404}" : "{\"code\":200,\"obj\":{\"pageUrl\":\"" + pageUrl + "\"}}");
    }
}
