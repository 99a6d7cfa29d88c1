package com.torletor.leaderboard2.core;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.GzipDecompressingEntity;

/**
 * Unpacks a gzip-encoded response body.
 */
public class GzipEntityWrapper extends GzipDecompressingEntity {
	public GzipEntityWrapper(HttpEntity entity) {
		super(entity);
	}
}
