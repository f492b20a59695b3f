// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.veldavo.mobile.kosova.tebservice.model.Referans;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.List;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * The card pictures (CommonService.getKartImagesLink + a card product's kriter1, or a customer's card's image name,
 * + ".png"): a plain placeholder per card product and per card type, one solid colour each. The app loads card
 * pictures over HTTPS only, so they are served over HTTPS with the stand-in's own certificate for 127.0.0.1
 * (card-images-tls.p12, made with keytool; password "standin"), which the phone is to trust ({@link #tls()}).
 */
public final class CardImages {

    static final String PATH = "/mobile/images/cards/";
    /** One colour per card product, in the order of FrontDesk.cardProducts. */
    private static final int[] COLOURS = {0xF57C00, 0x37474F, 0x1565C0, 0xC2185B};
    /**
     * One light colour per picture of a customer's own card, by the name its card type gives ("1" classic, "2" gold,
     * "3" business, "4" agro, "5" premium, "6" infinite: KartlarimServiceHandlers.imagePath); the card's number and
     * name are written over it in dark text.
     */
    private static final int[] OWN_CARD_COLOURS = {0x90CAF9, 0xFFE082, 0xB0BEC5, 0xA5D6A7, 0xCE93D8, 0xE0E0E0};
    private static final char[] PASSWORD = "standin".toCharArray();

    private CardImages() {
    }

    /** Serves the card products' pictures on a free port of 127.0.0.1; their address is PATH there. */
    static HttpsServer start(Bank bank) throws IOException {
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext(PATH, ex -> serve(bank.getFrontDesk().cardProducts, ex));
        https.start();
        return https;
    }

    /** The stand-in's certificate and key: the images server presents them, and a client trusting them reaches it. */
    public static SSLContext tls() {
        try (InputStream in = CardImages.class.getResourceAsStream("/card-images-tls.p12")) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, PASSWORD);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, PASSWORD);
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(store);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
            // the JDK's TLS sets itself up here, before the app adds its own security provider (after that it cannot)
            tls.createSSLEngine();
            return tls;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("card pictures' certificate", e);
        }
    }

    private static void serve(List<Referans> products, HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(PATH.length());
        int colour = -1;
        for (int i = 0; i < products.size(); i++) {
            if ((products.get(i).getKriter1() + ".png").equals(name)) colour = COLOURS[i];
        }
        if (name.matches("[1-6]\\.png")) colour = OWN_CARD_COLOURS[name.charAt(0) - '1'];
        if (colour < 0) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        BufferedImage card = new BufferedImage(172, 108, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < card.getHeight(); y++) {
            for (int x = 0; x < card.getWidth(); x++) card.setRGB(x, y, colour);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(card, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
    }
}
