/*
 * Value object combining an OkHttp Address, a Proxy and a socket address. equals compares all
 * three fields, hashCode combines them, and toString shows only the socket address.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Address;

public final class Route
{
    public final Address address;
    public final Proxy proxy;
    public final InetSocketAddress socketAddress;

    public Route(final Address address, final Proxy proxy, final InetSocketAddress inetSocketAddress) {
        Intrinsics.checkParameterIsNotNull(address, "address");
        Intrinsics.checkParameterIsNotNull(inetSocketAddress, "socketAddress");
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = inetSocketAddress;
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof Route && Intrinsics.areEqual(((Route)o).address, this.address) && Intrinsics.areEqual(((Route)o).proxy, this.proxy) && Intrinsics.areEqual(((Route)o).socketAddress, this.socketAddress);
    }

    @Override
    public final int hashCode() {
        // 527 is 17 times 31. With hash codes 1, 2 and 3, this gives ((1 + 527) * 31 + 2) * 31 + 3
        // = 507473.
        return ((this.address.hashCode() + 527) * 31 + this.proxy.hashCode()) * 31 + this.socketAddress.hashCode();
    }

    @Override
    public final String toString() {
        // Produces Route{ followed by the socket address's own text and a closing brace.
        final StringBuilder sb = new StringBuilder("Route{");
        sb.append(this.socketAddress);
        sb.append('}');
        return sb.toString();
    }
}
