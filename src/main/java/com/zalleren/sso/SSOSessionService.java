package com.zalleren.sso;

/**
 * The interface for the SSOSessionService
 *
 */
public interface SSOSessionService
{
  public SSOSession getSession(SSOSessionKey ssoSessionKey);
  /**
   * SSOClient treats an empty returned key as failed creation.
   */
  public SSOSessionKey createSession(SSOSession ssoSession);
}
