// Stand-in for the game's server at https://game.example/: answers its requests from the files beside
// this one (stubs/example/game), the way the server serves them. The start and the tests install it.
package example.game;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;

public class GameServer {
    private static boolean installed;

    public static synchronized void install() {
        if (installed) {
            return;
        }
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                if (!"game.example".equals(url.getHost())) {
                    throw new UnknownHostException(url.getHost());
                }
                return new HttpURLConnection(url) {
                    // connect does nothing here, unlike a real HttpURLConnection, which opens a
                    // network connection, so no request leaves the device.
                    @Override
                    public void connect() {
                    }

                    @Override
                    public void disconnect() {
                    }

                    @Override
                    public boolean usingProxy() {
                        return false;
                    }

                    @Override
                    public InputStream getInputStream() throws IOException {
                        return new FileInputStream(new File("stubs/example/game", url.getPath()));
                    }
                };
            }
        });
        installed = true;
    }
}
