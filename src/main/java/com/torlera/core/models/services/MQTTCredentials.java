/*
 * Holds a host, port, user, password and SSL flag. The constructor sets the first four and leaves
 * sslEnabled false, and every setter returns this so more values can be chained after
 * construction. equals and hashCode cover all five fields, and toString masks the password.
 */
package com.torlera.core.models.services;

public class MQTTCredentials {
    private String host;
    private int port;
    private String user;
    private String password;
    /**
     * The constructor does not set this field, so it stays false until setSslEnabled(true) is
     * called.
     */
    private boolean sslEnabled;

    /**
     * Takes every field except sslEnabled and stores null strings unchanged.
     */
    public MQTTCredentials(String host, int port, String user, String password) {
        this.host = host;
        this.port = port;
        this.user = user;
        this.password = password;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MQTTCredentials that = (MQTTCredentials) o;

        // The primitives, port and sslEnabled, are checked before the null-safe string
        // comparisons.
        if (port != that.port) {
            return false;
        }
        if (sslEnabled != that.sslEnabled) {
            return false;
        }
        if (host != null ? !host.equals(that.host) : that.host != null) {
            return false;
        }
        if (user != null ? !user.equals(that.user) : that.user != null) {
            return false;
        }
        return password != null ? password.equals(that.password) : that.password == null;
    }

    public String getHost() {
        return host;
    }

    public String getPassword() {
        return password;
    }

    public int getPort() {
        return port;
    }

    public String getUser() {
        return user;
    }

    @Override
    public int hashCode() {
        int result = host != null ? host.hashCode() : 0;
        result = 31 * result + port;
        result = 31 * result + (user != null ? user.hashCode() : 0);
        // The password is part of the hash, so credentials that differ only in password normally
        // hash differently as well as being unequal.
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + (sslEnabled ? 1 : 0);
        return result;
    }

    public boolean isSslEnabled() {
        return sslEnabled;
    }

    /**
     * Returns this for chaining, e.g. new MQTTCredentials(h, port, u, p).setSslEnabled(true).
     */
    public MQTTCredentials setHost(String host) {
        this.host = host;
        return this;
    }

    public MQTTCredentials setPassword(String password) {
        this.password = password;
        return this;
    }

    public MQTTCredentials setPort(int port) {
        this.port = port;
        return this;
    }

    public MQTTCredentials setSslEnabled(boolean sslEnabled) {
        this.sslEnabled = sslEnabled;
        return this;
    }

    public MQTTCredentials setUser(String user) {
        this.user = user;
        return this;
    }

    @Override
    public String toString() {
        return "MQTTCredentials{" +
                "host='" + host + '\'' +
                ", port=" + port +
                ", user='" + user + '\'' +
                ", password='***'" +
                ", sslEnabled=" + sslEnabled +
                '}';
    }
}
