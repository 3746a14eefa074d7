package cn.com.norromex.artstudio.charon.glsp.server.layout;

/**
 * 'Layout' refers to sizing and positioning of all diagram elements. It can be computed 
 * either automatically (i.e. in the server/backend) or manually (i.e. in the client/frontend).
 */
public enum ServerLayoutKind {
	
	/**
	 * Server computes the full 'layout'. Client does not perform any layouting actions.
	 */
	AUTOMATIC,
	/** 
	* No server-side layout. Only client-side layout available.
	*/
	MANUAL,
	/**
	 * No layout.
	 */
	NONE
}
