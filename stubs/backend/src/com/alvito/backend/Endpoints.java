package com.alvito.backend;

/**
 * A group of endpoints, one per Retrofit interface of the app (AppIndexApiEndpoints, MixApiEndpoints,
 * ...). Every class of package com.alvito.backend that implements this interface and has a public
 * no-argument constructor is found and registered when a server starts: adding an endpoint file is
 * all that is needed.
 */
public interface Endpoints {
    void register(Routes routes);
}
