package at.lanmelor.bipaapp.business;

import java.util.Date;

/**
 * Limitiert das (erneute) Nachladen von Daten.
 * Diese Klasse verhindert, dass Daten mehrmals innerhalb eines bestimmten Zeitraums nachgeladen
 * werden.
 */
public class LoadingLimiter
{
    /**
     * 1000 * 60 * 5 = 300000 ms, that is 5 minutes.
     */
    private static final long DEFAULT_CACHE_VALID_TIME = 1000 * 60 * 5;

    private long mCacheValidTime;

    /**
     * Epoch start, so a new limiter reports the cache as invalid until cacheUpdated() is called.
     */
    private Date mLastTimeLoaded = new Date(0);

    public LoadingLimiter(long cacheValidTime)
    {
        mCacheValidTime = cacheValidTime;
    }

    public LoadingLimiter()
    {
        this(DEFAULT_CACHE_VALID_TIME);
    }

    public boolean isCacheValid()
    {
        Date cacheCheck = new Date();
        cacheCheck.setTime(cacheCheck.getTime() - mCacheValidTime);
        // Valid only if the last load lies strictly after now minus the valid time. Exactly at the
        // limit counts as expired.
        return cacheCheck.before(mLastTimeLoaded);
    }

    public void cacheUpdated()
    {
        mLastTimeLoaded = new Date();
    }

    public void invalidateCache()
    {
        // Resets to epoch start, so the next isCacheValid() returns false.
        mLastTimeLoaded = new Date(0);
    }
}
