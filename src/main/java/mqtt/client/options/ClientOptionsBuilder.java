/*
 * Collects client connection settings through chained setters and turns them into a
 * ConnectionConfig. The endpoint, protocol and timeout start from defaults. The reconnect settings
 * and the two socket factory configs start unset and become lists when a connection is created.
 * The client id, keep-alive and defaults setters clear the stored protocol, so getProtocol then
 * falls back to the base class. The nested Builder maps the client interface's methods onto these
 * setters and builds a DefaultClient from itself.
 */
package mqtt.client.options;

import clients.DefaultClient;

public abstract class ClientOptionsBuilder extends ClientOptionsBase
{
	private datatypes.ServerUri endpoint = datatypes.ServerUri.DEFAULT;
	private ProtocolVersion protocol = ProtocolVersion.DEFAULT;
	private TimeoutConfig timeout = TimeoutConfig.DEFAULT;

	/**
	 * Set only through withCredentials; null means no reconnect entry is added.
	 */
	private autoreconnect.ReconnectConfig credentials;

	private app.collect.FixedList.SocketFactoryConfig socketFactory;
	private app.collect.FixedList.SocketFactoryConfig proxySocketFactory;

	private app.collect.FixedList resolveSocketFactory()
	{
		// An unset factory config gives an empty list rather than null.
		return socketFactory == null ? app.collect.ImmutableListSupport.empty() : socketFactory.build();
	}

	/**
	 * Combines the reconnect settings and the proxy factory config into one list. If neither is
	 * set, the list is empty. If only one is set, the list holds just that one's entries. If both
	 * are set, the reconnect settings come first, followed by every proxy entry.
	 */
	private app.collect.FixedList resolveSslFactory()
	{
		if (proxySocketFactory == null)
		{
			if (credentials == null)
			{
				return app.collect.ImmutableListSupport.empty();
			}
			return app.collect.ImmutableListSupport.of(credentials);
		}
		if (credentials == null)
		{
			return proxySocketFactory.build();
		}
		return app.collect.ImmutableListSupport.builder().add(credentials).addAll(proxySocketFactory.build()).build();
	}

	@Override
	ProtocolVersion getProtocol()
	{
		// Null is the signal to use the base class's protocol, which the setters below rely on.
		return protocol == null ? super.getProtocol() : protocol;
	}

	public ClientOptionsBuilder withCredentials(reconnect.ReconnectSettings binding)
	{
		// The argument must be a ReconnectConfig; the label names the setting in the check's
		// failure.
		credentials = (autoreconnect.ReconnectConfig) helpers.Validation.checkType(binding, autoreconnect.ReconnectConfig.class, "Automatic reconnect");
		return self();
	}

	public autoreconnect.ConnectorFactory.Builder createConnector()
	{
		// The connector builder gets the current reconnect settings, possibly null, and a registry
		// over this builder.
		return new autoreconnect.ConnectorFactory.Builder(credentials, new BindingRegistry(this));
	}

	protected ConnectionConfig createConnection(clientapi.ExecutorConfig qos0, net.fensanor.FlagPair flags, ConnectionConfig.Listener listener)
	{
		// Protocol comes from getProtocol, not the field, so a cleared protocol is resolved to the
		// base value here.
		return new ConnectionConfig(qos0, endpoint, getProtocol(), timeout, flags, listener, resolveSocketFactory(), resolveSslFactory());
	}

	public ClientOptionsBuilder withEndpoint(String value)
	{
		endpoint = datatypes.ServerUri.of(value);
		return self();
	}

	public ClientOptionsBuilder withClientId(String id)
	{
		// Clearing the protocol makes later reads use the base class's value after the id changes.
		protocol = null;
		return (ClientOptionsBuilder) super.setClientId(id);
	}

	public ClientOptionsBuilder withKeepAlive(int secs)
	{
		protocol = null;
		return (ClientOptionsBuilder) super.setKeepAlive(secs);
	}

	public ClientOptionsBuilder withDefaults()
	{
		protocol = null;
		return (ClientOptionsBuilder) super.applyDefaults();
	}

	/**
	 * Copies references, so the copy shares the same endpoint, timeout and factory config objects
	 * as the source.
	 */
	protected ClientOptionsBuilder(ClientOptionsBuilder builder)
	{
		super(builder);
		this.endpoint = builder.endpoint;
		this.protocol = builder.protocol;
		this.timeout = builder.timeout;
		this.credentials = builder.credentials;
		this.socketFactory = builder.socketFactory;
		this.proxySocketFactory = builder.proxySocketFactory;
	}

	protected ClientOptionsBuilder()
	{
	}

	@Override
	protected abstract ClientOptionsBuilder self();

    /**
     * Concrete builder whose interface methods delegate to the setters above; for example,
     * withMaxInflight passes its argument to withKeepAlive, and withUserName passes its argument
     * to withClientId.
     */
    public static class Builder extends ClientOptionsBuilder implements clientapi.ClientBuilder
	{
		@Override
		public DefaultClient build()
		{
			return new DefaultClient(this);
		}

		@Override
		public clientapi.ClientSettingsBuilder withUserName(String value)
		{
			return (clientapi.ClientSettingsBuilder) super.withClientId(value);
		}

		@Override
		public clientapi.ClientSettingsBuilder useDefaults()
		{
			return (clientapi.ClientSettingsBuilder) super.withDefaults();
		}

		@Override
		public clientapi.ClientSettingsBuilder withServerUri(String value)
		{
			return (clientapi.ClientSettingsBuilder) super.withEndpoint(value);
		}

		@Override
		public reconnect.ReconnectBuilder createConnectorCopy()
		{
			return super.createConnector();
		}

		@Override
		public clientapi.ClientSettingsBuilder withMaxInflight(int secs)
		{
			return (clientapi.ClientSettingsBuilder) super.withKeepAlive(secs);
		}

		@Override
		protected Builder self()
		{
			return this;
		}
	}
}
