// Stand-in for the INKA NCG2 DRM SDK: hands out the one stand-in agent, which never grants a licence.
package com.inka.ncg2;

public class Ncg2SdkFactory {
    private static final Ncg2Agent sAgent = new Ncg2Agent();

    public static Ncg2Agent getNcgAgentInstance() {
        return sAgent;
    }
}
