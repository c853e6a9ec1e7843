package co.ixnotor.cloud.response.logout;

import co.ixnotor.cloud.response.GeneralResponse;

/**
 * Answer of the logout call. It has no payload; only the fields of GeneralResponse are read.
 */
public class LogoutResponse extends GeneralResponse {
}
