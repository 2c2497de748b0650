/*
 * Declares no fields or methods; MatchDetails holds one as matchData.
 */
package com.lanredor.mball.entity;

public class MatchData {
}
