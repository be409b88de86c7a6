// Part of the stand-in for the app's own server (see StandInServer).
package stubserver;

/**
 * One area's paths (news, messages, scores ...): a class per area, registered in
 * StandInServer.areas(). It loads its catalogue from its own data file and keeps what clients
 * send in its own fields.
 */
public interface Routes {

    void register(StandInServer server);
}
