package com.alvito.backend;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.net.Socket;
import java.security.Principal;
import java.security.Provider;
import java.security.Security;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.X509ExtendedKeyManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * The stand-in's own certificate authority and the per-host certificates it issues.
 *
 * The authority (an RSA key and a self-signed certificate) is kept in {@code <dir>/ca.p12} and
 * made on first use, so every server started from the same working directory presents the same
 * authority: an OkHttp client built once in a JVM keeps trusting later server instances. For each
 * host a client CONNECTs to, a certificate naming that host is issued and cached. The trust store
 * ({@code <dir>/truststore.p12}) holds the authority plus the JDK's own trusted certificates.
 *
 * Certificates are encoded here with a small DER writer, so no keytool run or internal JDK class
 * is needed. Providers are named explicitly (SUN, SunRsaSign; for TLS see tlsProvider()) so the code behaves the same
 * when a test framework has put another provider (e.g. Conscrypt) first.
 */
final class Certificates {
    static final char[] PASSWORD = "backend".toCharArray();
    private static final String CA_NAME = "MaxStore backend stand-in CA";

    private final Path dir;
    private final PrivateKey caKey;
    private final X509Certificate caCert;
    private final KeyPair leafKeys;
    private final Path trustStore;
    private final Map<String, SSLContext> contexts = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Certificates(Path dir) throws Exception {
        this.dir = dir;
        Files.createDirectories(dir);
        // one JVM at a time makes or reads the authority and writes the trust store
        try (java.nio.channels.FileChannel lockFile = java.nio.channels.FileChannel.open(dir.resolve("lock"),
                java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.WRITE);
             java.nio.channels.FileLock ignored = lockFile.lock()) {
            Object[] ca = loadOrMakeAuthority(dir.resolve("ca.p12"));
            this.caKey = (PrivateKey) ca[0];
            this.caCert = (X509Certificate) ca[1];
            this.trustStore = dir.resolve("truststore.p12");
            writeTrustStore();
        }
        this.leafKeys = newKeyPair();
    }

    private Object[] loadOrMakeAuthority(Path caFile) throws Exception {
        PrivateKey key = null;
        X509Certificate cert = null;
        if (Files.exists(caFile)) {
            try (InputStream in = Files.newInputStream(caFile)) {
                KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
                ks.load(in, PASSWORD);
                key = (PrivateKey) ks.getKey("ca", PASSWORD);
                cert = (X509Certificate) ks.getCertificate("ca");
                cert.checkValidity(new Date(System.currentTimeMillis() + 86_400_000L * 30));
            } catch (Exception stale) {
                key = null;
                cert = null;
            }
        }
        if (key == null || cert == null) {
            KeyPair ca = newKeyPair();
            key = ca.getPrivate();
            cert = issue(CA_NAME, null, ca, ca.getPrivate(), null, 3650, true);
            KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
            ks.load(null, null);
            ks.setKeyEntry("ca", key, PASSWORD, new Certificate[] {cert});
            writeAtomically(ks, caFile);
        }
        return new Object[] {key, cert};
    }

    X509Certificate authority() {
        return caCert;
    }

    Path trustStore() {
        return trustStore;
    }

    /** The authority as a PEM file (for curl --cacert and the like). */
    Path authorityPem() throws Exception {
        Path pem = dir.resolve("ca.pem");
        String body = java.util.Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII)).encodeToString(caCert.getEncoded());
        Files.writeString(pem, "-----BEGIN CERTIFICATE-----\n" + body + "\n-----END CERTIFICATE-----\n");
        return pem;
    }

    /** A server-side TLS context whose certificate names {@code host}. */
    synchronized SSLContext contextFor(String host) throws Exception {
        SSLContext ctx = contexts.get(host);
        if (ctx != null) return ctx;
        X509Certificate leaf = issue(host, CA_NAME, leafKeys, caKey, caCert, 825, false);
        ctx = SSLContext.getInstance("TLS", tlsProvider());
        ctx.init(new KeyManager[] {new FixedKeyManager(leafKeys.getPrivate(), new X509Certificate[] {leaf, caCert})}, null, random);
        contexts.put(host, ctx);
        return ctx;
    }

    /**
     * Conscrypt when it is installed (Robolectric puts it first; the JDK's own TLS then fails to
     * start because Conscrypt answers its EC parameter look-ups), else the JDK's SunJSSE.
     */
    static Provider tlsProvider() {
        Provider conscrypt = Security.getProvider("Conscrypt");
        return conscrypt != null ? conscrypt : Security.getProvider("SunJSSE");
    }

    /** Presents one certificate chain for every connection. */
    private static final class FixedKeyManager extends X509ExtendedKeyManager {
        private final PrivateKey key;
        private final X509Certificate[] chain;

        FixedKeyManager(PrivateKey key, X509Certificate[] chain) {
            this.key = key;
            this.chain = chain;
        }

        @Override public String[] getClientAliases(String keyType, Principal[] issuers) { return null; }
        @Override public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) { return null; }
        /**
         * The key type and issuers are ignored and "leaf" is always offered, whereas the
         * interface's contract lists only aliases whose keys match the key type and, when issuers
         * are given, are signed by one of them, or gives null when none do.
         */
        @Override public String[] getServerAliases(String keyType, Principal[] issuers) { return new String[] {"leaf"}; }
        /**
         * Only the key type is checked; issuers are ignored, so a non-null issuer list the peer
         * sends never narrows the choice, unlike the interface's contract, under which only a null
         * list means any issuer will do.
         */
        @Override public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) { return "RSA".equals(keyType) ? "leaf" : null; }
        @Override public String chooseEngineServerAlias(String keyType, Principal[] issuers, SSLEngine engine) { return "RSA".equals(keyType) ? "leaf" : null; }
        /**
         * The alias is ignored, so any alias, known or not, gets this one chain, whereas the
         * X509KeyManager contract gives null for an alias that can't be found.
         */
        @Override public X509Certificate[] getCertificateChain(String alias) { return chain.clone(); }
        /**
         * The alias is ignored here too, so the same key comes back for any alias, where the
         * interface's contract gives null for an alias that can't be found.
         */
        @Override public PrivateKey getPrivateKey(String alias) { return key; }
    }

    /** A client-side TLS context that trusts the authority and the JDK's certificates. */
    SSLContext clientContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = Files.newInputStream(trustStore)) {
            ks.load(in, PASSWORD);
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", tlsProvider());
        tmf.init(ks);
        SSLContext ctx = SSLContext.getInstance("TLS", tlsProvider());
        ctx.init(null, tmf.getTrustManagers(), random);
        return ctx;
    }

    private void writeTrustStore() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
        ks.load(null, null);
        ks.setCertificateEntry("maxstore-backend-ca", caCert);
        Path cacerts = Path.of(System.getProperty("java.home"), "lib", "security", "cacerts");
        if (Files.exists(cacerts)) {
            try (InputStream in = Files.newInputStream(cacerts)) {
                KeyStore jdk = KeyStore.getInstance(KeyStore.getDefaultType());
                jdk.load(in, null);
                for (Enumeration<String> e = jdk.aliases(); e.hasMoreElements(); ) {
                    String alias = e.nextElement();
                    if (jdk.isCertificateEntry(alias)) ks.setCertificateEntry("jdk-" + alias, jdk.getCertificate(alias));
                }
            } catch (Exception ignored) {
                // the authority alone is enough for the stand-in
            }
        }
        writeAtomically(ks, trustStore);
    }

    private void writeAtomically(KeyStore ks, Path target) throws Exception {
        Path tmp = Files.createTempFile(dir, target.getFileName().toString(), ".tmp");
        try (OutputStream out = Files.newOutputStream(tmp)) {
            ks.store(out, PASSWORD);
        }
        Files.move(tmp, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    private static KeyPair newKeyPair() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
        gen.initialize(2048);
        return gen.generateKeyPair();
    }

    // ---- X.509 v3 certificate, DER encoded ----

    private static final byte[] OID_SHA256_RSA = oid(1, 2, 840, 113549, 1, 1, 11);
    private static final byte[] OID_CN = oid(2, 5, 4, 3);
    private static final byte[] OID_BASIC_CONSTRAINTS = oid(2, 5, 29, 19);
    private static final byte[] OID_KEY_USAGE = oid(2, 5, 29, 15);
    private static final byte[] OID_SAN = oid(2, 5, 29, 17);
    private static final byte[] OID_EXT_KEY_USAGE = oid(2, 5, 29, 37);
    private static final byte[] OID_SKI = oid(2, 5, 29, 14);
    private static final byte[] OID_AKI = oid(2, 5, 29, 35);
    private static final byte[] OID_SERVER_AUTH = oid(1, 3, 6, 1, 5, 5, 7, 3, 1);

    private X509Certificate issue(String subject, String issuer, KeyPair subjectKeys, PrivateKey signer,
                                  X509Certificate signerCert, int days, boolean ca) throws Exception {
        byte[] algorithm = seq(OID_SHA256_RSA, new byte[] {0x05, 0x00});
        long now = System.currentTimeMillis();
        Date notBefore = new Date(now - 86_400_000L);
        Date notAfter = new Date(now + 86_400_000L * days);
        if (signerCert != null && notAfter.after(signerCert.getNotAfter())) notAfter = signerCert.getNotAfter();
        byte[] spki = subjectKeys.getPublic().getEncoded();
        byte[] ski = keyId(subjectKeys.getPublic().getEncoded());

        ByteArrayOutputStream ext = new ByteArrayOutputStream();
        if (ca) {
            ext.write(extension(OID_BASIC_CONSTRAINTS, true, seq(tlv(0x01, new byte[] {(byte) 0xFF}))));
            // keyCertSign (bit 5) and cRLSign (bit 6)
            ext.write(extension(OID_KEY_USAGE, true, tlv(0x03, new byte[] {1, 0x06})));
        } else {
            ext.write(extension(OID_BASIC_CONSTRAINTS, true, seq()));
            // digitalSignature (bit 0) and keyEncipherment (bit 2)
            ext.write(extension(OID_KEY_USAGE, true, tlv(0x03, new byte[] {5, (byte) 0xA0})));
            ext.write(extension(OID_EXT_KEY_USAGE, false, seq(OID_SERVER_AUTH)));
            ext.write(extension(OID_SAN, false, seq(tlv(0x82, subject.getBytes(StandardCharsets.US_ASCII)))));
            ext.write(extension(OID_AKI, false, seq(tlv(0x80, keyId(signerCert.getPublicKey().getEncoded())))));
        }
        ext.write(extension(OID_SKI, false, tlv(0x04, ski)));

        byte[] tbs = seq(
                tlv(0xA0, tlv(0x02, new byte[] {2})),
                tlv(0x02, new BigInteger(64, random).add(BigInteger.ONE).toByteArray()),
                algorithm,
                name(issuer == null ? subject : issuer),
                seq(time(notBefore), time(notAfter)),
                name(subject),
                spki,
                tlv(0xA3, seq(ext.toByteArray())));
        Signature sig = Signature.getInstance("SHA256withRSA", "SunRsaSign");
        sig.initSign(signer);
        sig.update(tbs);
        byte[] signature = sig.sign();
        byte[] bitString = new byte[signature.length + 1];
        System.arraycopy(signature, 0, bitString, 1, signature.length);
        byte[] der = seq(tbs, algorithm, tlv(0x03, bitString));
        CertificateFactory cf = CertificateFactory.getInstance("X.509", "SUN");
        return (X509Certificate) cf.generateCertificate(new java.io.ByteArrayInputStream(der));
    }

    private static byte[] keyId(byte[] encodedKey) throws Exception {
        return MessageDigest.getInstance("SHA-1").digest(encodedKey);
    }

    private static byte[] extension(byte[] oid, boolean critical, byte[] value) throws Exception {
        return critical
                ? seq(oid, tlv(0x01, new byte[] {(byte) 0xFF}), tlv(0x04, value))
                : seq(oid, tlv(0x04, value));
    }

    private static byte[] name(String cn) throws Exception {
        return seq(tlv(0x31, seq(OID_CN, tlv(0x0C, cn.getBytes(StandardCharsets.UTF_8)))));
    }

    private static byte[] time(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyMMddHHmmss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return tlv(0x17, f.format(date).getBytes(StandardCharsets.US_ASCII));
    }

    private static byte[] seq(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.writeBytes(p);
        return tlv(0x30, out.toByteArray());
    }

    private static byte[] tlv(int tag, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int len = value.length;
        if (len < 0x80) {
            out.write(len);
        } else {
            int bytes = len > 0xFFFF ? 3 : len > 0xFF ? 2 : 1;
            out.write(0x80 | bytes);
            for (int i = bytes - 1; i >= 0; i--) out.write(len >>> (8 * i));
        }
        out.writeBytes(value);
        return out.toByteArray();
    }

    private static byte[] oid(int... arcs) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(arcs[0] * 40 + arcs[1]);
        for (int i = 2; i < arcs.length; i++) {
            int v = arcs[i];
            int n = 0;
            byte[] tmp = new byte[5];
            do {
                tmp[n++] = (byte) (v & 0x7F);
                v >>>= 7;
            } while (v != 0);
            for (int j = n - 1; j >= 0; j--) out.write(tmp[j] | (j > 0 ? 0x80 : 0));
        }
        return tlv(0x06, out.toByteArray());
    }
}
