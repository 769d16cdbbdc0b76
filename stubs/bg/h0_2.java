// Stand-in name: OkHttp's client (okhttp3.OkHttpClient) under an obfuscated name, built from the
// builder stand-in bg.g0_2; it is the served client itself, so it goes wherever an OkHttpClient does.
package bg;

public class h0_2 extends okhttp3.OkHttpClient {
    public h0_2(g0_2 builder) {
        super(builder.builder);
    }
}
