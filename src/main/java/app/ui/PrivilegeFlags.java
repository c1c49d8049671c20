/*
 * Answers capability questions about a database connection: each static method maps a
 * ConnectionProfile's product and version predicates to a boolean flag, a size limit or a type
 * name. Most methods walk a fixed chain of predicates (isOracle, isSqlServer, isDb2Luw and so on)
 * in order and return the value tied to the first one that matches. A profile that matches none
 * gets the chain's final default. Version-aware branches test a version range before the plain
 * product check, so the order of branches decides the result. One method alone talks to a live
 * JDBC Connection to probe auto-commit; the rest read only the profile and keep no state.
 */
package app.ui;

import java.sql.Connection;

/**
 * Has only static methods and no fields, so calls share nothing and may come in any order; each
 * answer depends only on its arguments.
 */
public final class PrivilegeFlags {

   // Probes whether the driver lets auto-commit be switched off and back on.
   public static boolean canToggleAutoCommit(ConnectionProfile profile, Connection connection) {
      // Starts out true so that a connection already in manual-commit mode counts as supported
      // without being touched.
      boolean supported = true;
      try {
         // Any exception from here on, including one thrown while reading the current mode, turns
         // the answer to false rather than reaching the caller.
         boolean current = connection.getAutoCommit();
         // The switch runs only when auto-commit is on: it goes off and then straight back on, so
         // a successful probe leaves the connection in the mode it started in. If the second call
         // throws, the connection stays with auto-commit off and the method returns false.
         if (current) {
            connection.setAutoCommit(false);
            connection.setAutoCommit(true);
         }
      } catch (Exception ignore) {
         supported = false;
      }

      return supported;
   }

   /**
    * The first matching predicate decides. Only isSqlServer, isDb2Luw, isInformix, isPostgres,
    * isNCluster and isTeradata lead to true. No branch tests isDb2iSeries, so such a profile ends
    * at the final false unless another listed predicate also matches it.
    */
   public static boolean isNumericFamily(ConnectionProfile profile) {
      if (profile.isOracle()) {
         return false;
      } else if (profile.isSqlServer()) {
         return true;
      } else if (profile.isDb2Luw()) {
         return true;
      } else if (profile.isSybaseAse()) {
         return false;
      } else if (profile.isSybaseAnywhere()) {
         return false;
      } else if (profile.isSybaseIq()) {
         return false;
      } else if (profile.isMySql()) {
         return false;
      } else if (profile.isInformix()) {
         return true;
      } else if (profile.isPostgres()) {
         return true;
      } else if (profile.isNCluster()) {
         return true;
      } else if (profile.isDerby()) {
         return false;
      } else if (profile.isTeradata()) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * The first matching predicate decides. True comes back for isSqlServer, isSybaseAnywhere,
    * isSybaseIq, isMySql, isPostgres, isNCluster, isDerby and isTeradata. False comes back for the
    * other listed products and for a profile that matches none.
    */
   public static boolean isDateFamily(ConnectionProfile profile) {
      if (profile.isOracle()) {
         return false;
      } else if (profile.isSqlServer()) {
         return true;
      } else if (profile.isDb2Luw()) {
         return false;
      } else if (profile.isDb2iSeries()) {
         return false;
      } else if (profile.isSybaseAse()) {
         return false;
      } else if (profile.isSybaseAnywhere()) {
         return true;
      } else if (profile.isSybaseIq()) {
         return true;
      } else if (profile.isMySql()) {
         return true;
      } else if (profile.isInformix()) {
         return false;
      } else if (profile.isPostgres()) {
         return true;
      } else if (profile.isNCluster()) {
         return true;
      } else if (profile.isDerby()) {
         return true;
      } else if (profile.isTeradata()) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Walks the thirteen product predicates from isOracle to isTeradata and returns true as soon as
    * any one matches. Only a profile that matches none of them gets false.
    */
   public static boolean acceptsAnyType(ConnectionProfile profile) {
      return !profile.isOracle() ? (!profile.isSqlServer() ? (!profile.isDb2Luw() ? (!profile.isDb2iSeries() ? (!profile.isSybaseAse() ? (!profile.isSybaseAnywhere() ? (!profile.isSybaseIq() ? (!profile.isMySql() ? (!profile.isInformix() ? (!profile.isPostgres() ? (!profile.isNCluster() ? (!profile.isDerby() ? (!profile.isTeradata() ? false : true) : true) : true) : true) : true) : true) : true) : true) : true) : true) : true) : true) : true;
   }

   /**
    * Same chain and outcome as acceptsAnyType: true for any of the thirteen listed products, false
    * for a profile that matches none.
    */
   public static boolean acceptsEveryType(ConnectionProfile profile) {
      return !profile.isOracle() ? (!profile.isSqlServer() ? (!profile.isDb2Luw() ? (!profile.isDb2iSeries() ? (!profile.isSybaseAse() ? (!profile.isSybaseAnywhere() ? (!profile.isSybaseIq() ? (!profile.isMySql() ? (!profile.isInformix() ? (!profile.isPostgres() ? (!profile.isNCluster() ? (!profile.isDerby() ? (!profile.isTeradata() ? false : true) : true) : true) : true) : true) : true) : true) : true) : true) : true) : true) : true) : true;
   }

   /**
    * Sybase ASE and Postgres are split by version, and the version test must stay ahead of any
    * plain product test. A Postgres profile at or above VERSION_7_3 returns true at the
    * isPostgresVersion branch. One below it fails that test and reaches the isPostgres branch,
    * which returns false. ASE below VERSION_11_5 gives false and at or above it gives true.
    * isDb2Luw is the only other listed product that gives false.
    */
   public static boolean isIntegerFamily(ConnectionProfile profile) {
      if (profile.isOracle()) {
         return true;
      } else if (profile.isSqlServer()) {
         return true;
      } else if (profile.isDb2Luw()) {
         return false;
      } else if (profile.isDb2iSeries()) {
         return true;
      } else if (profile.isSybaseAseVersion(ConnectionProfile.VERSION_LESS, ConnectionProfile.VERSION_11_5)) {
         return false;
      } else if (profile.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_11_5)) {
         return true;
      } else if (profile.isSybaseAnywhere()) {
         return true;
      } else if (profile.isSybaseIq()) {
         return true;
      } else if (profile.isMySql()) {
         return true;
      } else if (profile.isInformix()) {
         return true;
      } else if (profile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3)) {
         return true;
      } else if (profile.isPostgres()) {
         return false;
      } else if (profile.isNCluster()) {
         return true;
      } else if (profile.isDerby()) {
         return true;
      } else if (profile.isTeradata()) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Oracle is split by version. At or below VERSION_ORACLE_8_0 it gives false, and at or above
    * VERSION_ORACLE_9_0 it gives true. An Oracle profile between the two bounds matches neither
    * branch, and no later branch tests Oracle, so it ends at the default false unless another
    * predicate matches. Among the other listed products only isDb2Luw and isDb2iSeries give false.
    */
   public static boolean isFloatFamily(ConnectionProfile profile) {
      if (profile.isOracleVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_ORACLE_8_0)) {
         return false;
      } else if (profile.isOracleVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_ORACLE_9_0)) {
         return true;
      } else if (profile.isSqlServer()) {
         return true;
      } else if (profile.isDb2Luw()) {
         return false;
      } else if (profile.isDb2iSeries()) {
         return false;
      } else if (profile.isSybaseAse()) {
         return true;
      } else if (profile.isSybaseAnywhere()) {
         return true;
      } else if (profile.isSybaseIq()) {
         return true;
      } else if (profile.isMySql()) {
         return true;
      } else if (profile.isInformix()) {
         return true;
      } else if (profile.isPostgres()) {
         return true;
      } else if (profile.isNCluster()) {
         return true;
      } else if (profile.isDerby()) {
         return true;
      } else if (profile.isTeradata()) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Like isIntegerFamily, but the Postgres cut-off is VERSION_8_0_D. Postgres at or above it
    * gives true, and an older Postgres falls to the isPostgres branch and gets false. ASE below
    * VERSION_11_5 is also false. Every other listed product gives true, and an unlisted profile
    * gets false.
    */
   public static boolean isDurationFamily(ConnectionProfile profile) {
      if (profile.isOracle()) {
         return true;
      } else if (profile.isSqlServer()) {
         return true;
      } else if (profile.isDb2Luw()) {
         return true;
      } else if (profile.isDb2iSeries()) {
         return true;
      } else if (profile.isSybaseAseVersion(ConnectionProfile.VERSION_LESS, ConnectionProfile.VERSION_11_5)) {
         return false;
      } else if (profile.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_11_5)) {
         return true;
      } else if (profile.isSybaseAnywhere()) {
         return true;
      } else if (profile.isSybaseIq()) {
         return true;
      } else if (profile.isMySql()) {
         return true;
      } else if (profile.isInformix()) {
         return true;
      } else if (profile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_D)) {
         return true;
      } else if (profile.isPostgres()) {
         return false;
      } else if (profile.isNCluster()) {
         return true;
      } else if (profile.isDerby()) {
         return true;
      } else if (profile.isTeradata()) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Postgres is not split by version here and always gives false, as does isNCluster. ASE below
    * VERSION_11_5 also gives false and ASE at or above it gives true. The remaining listed
    * products give true and an unmatched profile gives false.
    */
   public static boolean isRealFamily(ConnectionProfile profile) {
      if (profile.isOracle()) {
         return true;
      } else if (profile.isSqlServer()) {
         return true;
      } else if (profile.isDb2Luw()) {
         return true;
      } else if (profile.isDb2iSeries()) {
         return true;
      } else if (profile.isSybaseAseVersion(ConnectionProfile.VERSION_LESS, ConnectionProfile.VERSION_11_5)) {
         return false;
      } else if (profile.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_11_5)) {
         return true;
      } else if (profile.isSybaseAnywhere()) {
         return true;
      } else if (profile.isSybaseIq()) {
         return true;
      } else if (profile.isMySql()) {
         return true;
      } else if (profile.isInformix()) {
         return true;
      } else if (profile.isPostgres()) {
         return false;
      } else if (profile.isNCluster()) {
         return false;
      } else if (profile.isDerby()) {
         return true;
      } else if (profile.isTeradata()) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Returns exactly the same per-product answers as isIntegerFamily, including the VERSION_11_5
    * split for ASE and the VERSION_7_3 split for Postgres. A change to one table does not carry
    * over to the other.
    */
   public static boolean isLongFamily(ConnectionProfile profile) {
      if (profile.isOracle()) {
         return true;
      } else if (profile.isSqlServer()) {
         return true;
      } else if (profile.isDb2Luw()) {
         return false;
      } else if (profile.isDb2iSeries()) {
         return true;
      } else if (profile.isSybaseAseVersion(ConnectionProfile.VERSION_LESS, ConnectionProfile.VERSION_11_5)) {
         return false;
      } else if (profile.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_11_5)) {
         return true;
      } else if (profile.isSybaseAnywhere()) {
         return true;
      } else if (profile.isSybaseIq()) {
         return true;
      } else if (profile.isMySql()) {
         return true;
      } else if (profile.isInformix()) {
         return true;
      } else if (profile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3)) {
         return true;
      } else if (profile.isPostgres()) {
         return false;
      } else if (profile.isNCluster()) {
         return true;
      } else if (profile.isDerby()) {
         return true;
      } else if (profile.isTeradata()) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * True for isMySql, isSybaseAnywhere or isSybaseIq; every other profile gets false.
    */
   public static boolean isBlobFamily(ConnectionProfile profile) {
      return profile.isMySql() ? true : (profile.isSybaseAnywhere() ? true : profile.isSybaseIq());
   }

   /**
    * Depends on the isMySql predicate alone.
    */
   public static boolean isStreamFamily(ConnectionProfile profile) {
      return profile.isMySql();
   }

   /**
    * VERSION_GREATER is strict, so an Oracle profile at exactly VERSION_10_0_D gets false, and so
    * does every non-Oracle profile.
    */
   public static boolean isRawFamily(ConnectionProfile profile) {
      return profile.isOracleVersion(ConnectionProfile.VERSION_GREATER, ConnectionProfile.VERSION_10_0_D);
   }

   /**
    * Same strict test as isRawFamily: only Oracle above VERSION_10_0_D gives true.
    */
   public static boolean isLobFamily(ConnectionProfile profile) {
      return profile.isOracleVersion(ConnectionProfile.VERSION_GREATER, ConnectionProfile.VERSION_10_0_D);
   }

   /**
    * Same strict Oracle test as isRawFamily and isLobFamily; the three always agree.
    */
   public static boolean isBinaryFamily(ConnectionProfile profile) {
      return profile.isOracleVersion(ConnectionProfile.VERSION_GREATER, ConnectionProfile.VERSION_10_0_D);
   }

   /**
    * Same strict Oracle-above-VERSION_10_0_D test again.
    */
   public static boolean isOtherBinaryFamily(ConnectionProfile profile) {
      return profile.isOracleVersion(ConnectionProfile.VERSION_GREATER, ConnectionProfile.VERSION_10_0_D);
   }

   /**
    * True only when isInformix holds.
    */
   public static boolean isNclobFamily(ConnectionProfile profile) {
      return profile.isInformix();
   }

   /**
    * Same test as isNclobFamily, so the two always agree.
    */
   public static boolean isXmlFamily(ConnectionProfile profile) {
      return profile.isInformix();
   }

   /**
    * Depends on isMySql alone, like isStreamFamily.
    */
   public static boolean isCursorFamily(ConnectionProfile profile) {
      return profile.isMySql();
   }

   /**
    * True for isSqlServer or isMySql; every other profile gets false.
    */
   public static boolean isTextOrCursor(ConnectionProfile profile) {
      return profile.isSqlServer() ? true : profile.isMySql();
   }

   /**
    * Checks only six products, in order: isOracle, isSybaseAnywhere, isSybaseIq, isDb2Luw,
    * isDb2iSeries and finally isMySql. The last test's own result is returned, so anything outside
    * those six, including isSqlServer and isPostgres, gets false.
    */
   public static boolean isFixedWidthFamily(ConnectionProfile profile) {
      if (profile.isOracle()) {
         return true;
      } else if (profile.isSybaseAnywhere()) {
         return true;
      } else if (profile.isSybaseIq()) {
         return true;
      } else if (profile.isDb2Luw()) {
         return true;
      } else if (profile.isDb2iSeries()) {
         return true;
      } else {
         return profile.isMySql();
      }
   }

   /**
    * Among the listed products only isDb2Luw gives false. Both ASE version branches give true, so
    * ASE's answer does not depend on which side of VERSION_11_5 it falls. A profile that matches
    * no listed predicate gets false.
    */
   public static boolean isNullableFamily(ConnectionProfile profile) {
      if (profile.isOracle()) {
         return true;
      } else if (profile.isSqlServer()) {
         return true;
      } else if (profile.isDb2Luw()) {
         return false;
      } else if (profile.isDb2iSeries()) {
         return true;
      } else if (profile.isSybaseAseVersion(ConnectionProfile.VERSION_LESS, ConnectionProfile.VERSION_11_5)) {
         return true;
      } else if (profile.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_11_5)) {
         return true;
      } else if (profile.isSybaseAnywhere()) {
         return true;
      } else if (profile.isSybaseIq()) {
         return true;
      } else if (profile.isMySql()) {
         return true;
      } else if (profile.isInformix()) {
         return true;
      } else if (profile.isPostgres()) {
         return true;
      } else if (profile.isNCluster()) {
         return true;
      } else if (profile.isDerby()) {
         return true;
      } else if (profile.isTeradata()) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Every branch, including the final default, yields false. The result is false for any profile,
    * although the predicates are still evaluated in order until one matches.
    */
   public static boolean isNeverSupported(ConnectionProfile profile) {
      return !profile.isOracle() ? (!profile.isSqlServer() ? (!profile.isDb2Luw() ? (!profile.isDb2iSeries() ? (!profile.isSybaseAseVersion(ConnectionProfile.VERSION_LESS, ConnectionProfile.VERSION_11_5) ? (!profile.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_11_5) ? (!profile.isSybaseAnywhere() ? (!profile.isSybaseIq() ? (!profile.isMySql() ? (!profile.isInformix() ? (!profile.isPostgres() ? (!profile.isNCluster() ? (!profile.isDerby() ? (!profile.isTeradata() ? false : false) : false) : false) : false) : false) : false) : false) : false) : false) : false) : false) : false) : false) : false;
   }

   /**
    * Same chain and outcome as isNeverSupported: false for every profile.
    */
   public static boolean isUnsupportedType(ConnectionProfile profile) {
      return !profile.isOracle() ? (!profile.isSqlServer() ? (!profile.isDb2Luw() ? (!profile.isDb2iSeries() ? (!profile.isSybaseAseVersion(ConnectionProfile.VERSION_LESS, ConnectionProfile.VERSION_11_5) ? (!profile.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_11_5) ? (!profile.isSybaseAnywhere() ? (!profile.isSybaseIq() ? (!profile.isMySql() ? (!profile.isInformix() ? (!profile.isPostgres() ? (!profile.isNCluster() ? (!profile.isDerby() ? (!profile.isTeradata() ? false : false) : false) : false) : false) : false) : false) : false) : false) : false) : false) : false) : false) : false) : false;
   }

   /**
    * The first matching predicate decides. Only isDb2iSeries and isMySql lead to true.
    */
   public static boolean isSpecialOne(ConnectionProfile profile) {
      if (profile.isOracle()) {
         return false;
      } else if (profile.isSqlServer()) {
         return false;
      } else if (profile.isDb2Luw()) {
         return false;
      } else if (profile.isDb2iSeries()) {
         return true;
      } else if (profile.isSybaseAse()) {
         return false;
      } else if (profile.isSybaseAnywhere()) {
         return false;
      } else if (profile.isSybaseIq()) {
         return false;
      } else if (profile.isMySql()) {
         return true;
      } else if (profile.isInformix()) {
         return false;
      } else if (profile.isPostgres()) {
         return false;
      } else if (profile.isNCluster()) {
         return false;
      } else if (profile.isDerby()) {
         return false;
      } else if (profile.isTeradata()) {
         return false;
      } else {
         return false;
      }
   }

   /**
    * True for isDb2iSeries, isMySql and isDerby; every other listed product and any unmatched
    * profile give false.
    */
   public static boolean isSpecialTwo(ConnectionProfile profile) {
      if (profile.isOracle()) {
         return false;
      } else if (profile.isSqlServer()) {
         return false;
      } else if (profile.isDb2Luw()) {
         return false;
      } else if (profile.isDb2iSeries()) {
         return true;
      } else if (profile.isSybaseAse()) {
         return false;
      } else if (profile.isSybaseAnywhere()) {
         return false;
      } else if (profile.isSybaseIq()) {
         return false;
      } else if (profile.isMySql()) {
         return true;
      } else if (profile.isInformix()) {
         return false;
      } else if (profile.isPostgres()) {
         return false;
      } else if (profile.isNCluster()) {
         return false;
      } else if (profile.isDerby()) {
         return true;
      } else if (profile.isTeradata()) {
         return false;
      } else {
         return false;
      }
   }

   /**
    * Uses the same product-to-answer mapping as isSpecialTwo: true for isDb2iSeries, isMySql and
    * isDerby only.
    */
   public static boolean isSpecialThree(ConnectionProfile profile) {
      if (profile.isOracle()) {
         return false;
      } else if (profile.isSqlServer()) {
         return false;
      } else if (profile.isDb2Luw()) {
         return false;
      } else if (profile.isDb2iSeries()) {
         return true;
      } else if (profile.isSybaseAse()) {
         return false;
      } else if (profile.isSybaseAnywhere()) {
         return false;
      } else if (profile.isSybaseIq()) {
         return false;
      } else if (profile.isMySql()) {
         return true;
      } else if (profile.isInformix()) {
         return false;
      } else if (profile.isPostgres()) {
         return false;
      } else if (profile.isNCluster()) {
         return false;
      } else if (profile.isDerby()) {
         return true;
      } else if (profile.isTeradata()) {
         return false;
      } else {
         return false;
      }
   }

   /**
    * Only the isDb2iSeries branch returns true. Because the branches above it test isOracle,
    * isSqlServer and isDb2Luw first, a profile that also matched one of those would get false.
    */
   public static boolean isSpecialFour(ConnectionProfile profile) {
      if (profile.isOracle()) {
         return false;
      } else if (profile.isSqlServer()) {
         return false;
      } else if (profile.isDb2Luw()) {
         return false;
      } else if (profile.isDb2iSeries()) {
         return true;
      } else if (profile.isSybaseAse()) {
         return false;
      } else if (profile.isSybaseAnywhere()) {
         return false;
      } else if (profile.isSybaseIq()) {
         return false;
      } else if (profile.isMySql()) {
         return false;
      } else if (profile.isInformix()) {
         return false;
      } else if (profile.isPostgres()) {
         return false;
      } else if (profile.isNCluster()) {
         return false;
      } else if (profile.isDerby()) {
         return false;
      } else if (profile.isTeradata()) {
         return false;
      } else {
         return false;
      }
   }

   /**
    * Same mapping as isSpecialFour: true only when the isDb2iSeries branch is the first to match.
    */
   public static boolean isSpecialFive(ConnectionProfile profile) {
      if (profile.isOracle()) {
         return false;
      } else if (profile.isSqlServer()) {
         return false;
      } else if (profile.isDb2Luw()) {
         return false;
      } else if (profile.isDb2iSeries()) {
         return true;
      } else if (profile.isSybaseAse()) {
         return false;
      } else if (profile.isSybaseAnywhere()) {
         return false;
      } else if (profile.isSybaseIq()) {
         return false;
      } else if (profile.isMySql()) {
         return false;
      } else if (profile.isInformix()) {
         return false;
      } else if (profile.isPostgres()) {
         return false;
      } else if (profile.isNCluster()) {
         return false;
      } else if (profile.isDerby()) {
         return false;
      } else if (profile.isTeradata()) {
         return false;
      } else {
         return false;
      }
   }

   /**
    * Same mapping as isSpecialFour: only isDb2iSeries leads to true.
    */
   public static boolean isSpecialSix(ConnectionProfile profile) {
      if (profile.isOracle()) {
         return false;
      } else if (profile.isSqlServer()) {
         return false;
      } else if (profile.isDb2Luw()) {
         return false;
      } else if (profile.isDb2iSeries()) {
         return true;
      } else if (profile.isSybaseAse()) {
         return false;
      } else if (profile.isSybaseAnywhere()) {
         return false;
      } else if (profile.isSybaseIq()) {
         return false;
      } else if (profile.isMySql()) {
         return false;
      } else if (profile.isInformix()) {
         return false;
      } else if (profile.isPostgres()) {
         return false;
      } else if (profile.isNCluster()) {
         return false;
      } else if (profile.isDerby()) {
         return false;
      } else if (profile.isTeradata()) {
         return false;
      } else {
         return false;
      }
   }

   /**
    * Same mapping again: true only when the isDb2iSeries branch is reached and matches.
    */
   public static boolean isSpecialSeven(ConnectionProfile profile) {
      if (profile.isOracle()) {
         return false;
      } else if (profile.isSqlServer()) {
         return false;
      } else if (profile.isDb2Luw()) {
         return false;
      } else if (profile.isDb2iSeries()) {
         return true;
      } else if (profile.isSybaseAse()) {
         return false;
      } else if (profile.isSybaseAnywhere()) {
         return false;
      } else if (profile.isSybaseIq()) {
         return false;
      } else if (profile.isMySql()) {
         return false;
      } else if (profile.isInformix()) {
         return false;
      } else if (profile.isPostgres()) {
         return false;
      } else if (profile.isNCluster()) {
         return false;
      } else if (profile.isDerby()) {
         return false;
      } else if (profile.isTeradata()) {
         return false;
      } else {
         return false;
      }
   }

   /**
    * Same mapping as isSpecialFour through isSpecialSeven: only isDb2iSeries gives true.
    */
   public static boolean isSpecialEight(ConnectionProfile profile) {
      if (profile.isOracle()) {
         return false;
      } else if (profile.isSqlServer()) {
         return false;
      } else if (profile.isDb2Luw()) {
         return false;
      } else if (profile.isDb2iSeries()) {
         return true;
      } else if (profile.isSybaseAse()) {
         return false;
      } else if (profile.isSybaseAnywhere()) {
         return false;
      } else if (profile.isSybaseIq()) {
         return false;
      } else if (profile.isMySql()) {
         return false;
      } else if (profile.isInformix()) {
         return false;
      } else if (profile.isPostgres()) {
         return false;
      } else if (profile.isNCluster()) {
         return false;
      } else if (profile.isDerby()) {
         return false;
      } else if (profile.isTeradata()) {
         return false;
      } else {
         return false;
      }
   }

   /**
    * Depends on isSqlServer alone.
    */
   public static boolean isTimestampFamily(ConnectionProfile profile) {
      return profile.isSqlServer();
   }

   /**
    * True for isDb2Luw or isDerby; all other profiles get false.
    */
   public static boolean isIntervalFamily(ConnectionProfile profile) {
      return profile.isDb2Luw() ? true : profile.isDerby();
   }

   /**
    * Asks the generic isVersion without any product test, so the answer depends on how
    * ConnectionProfile compares its version against VERSION_8_1, whatever the product.
    */
   public static boolean hasLimit(ConnectionProfile profile) {
      return profile.isVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_1);
   }

   /**
    * SQL Server is split by version. At or below VERSION_7_0_C it gives false, and at or above
    * VERSION_8_0_B it gives true. A SQL Server profile between those bounds matches neither branch
    * and continues down the chain. Among the other listed products, isMySql, isPostgres,
    * isNCluster and isTeradata give false, and the rest give true.
    */
   public static boolean isSizeLimited(ConnectionProfile profile) {
      if (profile.isOracle()) {
         return true;
      } else if (profile.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0_C)) {
         return false;
      } else if (profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
         return true;
      } else if (profile.isDb2Luw()) {
         return true;
      } else if (profile.isDb2iSeries()) {
         return true;
      } else if (profile.isSybaseAse()) {
         return true;
      } else if (profile.isSybaseAnywhere()) {
         return true;
      } else if (profile.isSybaseIq()) {
         return true;
      } else if (profile.isMySql()) {
         return false;
      } else if (profile.isInformix()) {
         return true;
      } else if (profile.isPostgres()) {
         return false;
      } else if (profile.isNCluster()) {
         return false;
      } else if (profile.isDerby()) {
         return true;
      } else if (profile.isTeradata()) {
         return false;
      } else {
         return false;
      }
   }

   /**
    * Whether CREATE INDEX takes DESC on a column: Sybase IQ, nCluster and Teradata indexes have no
    * column order.
    */
   public static boolean supportsDescendingIndexes(ConnectionProfile profile) {
      // The inverted test gives the opposite default from most methods here: any profile outside
      // those three, including one that matches no known product, gets true.
      return !(profile.isSybaseIq() || profile.isNCluster() || profile.isTeradata());
   }

   /**
    * Returns true when any of the thirteen product predicates matches and false only for a profile
    * that matches none, the same as acceptsAnyType.
    */
   public static boolean isSupportedAny(ConnectionProfile profile) {
      return !profile.isOracle() ? (!profile.isSqlServer() ? (!profile.isDb2Luw() ? (!profile.isDb2iSeries() ? (!profile.isSybaseAse() ? (!profile.isSybaseAnywhere() ? (!profile.isSybaseIq() ? (!profile.isMySql() ? (!profile.isInformix() ? (!profile.isPostgres() ? (!profile.isNCluster() ? (!profile.isDerby() ? (!profile.isTeradata() ? false : true) : true) : true) : true) : true) : true) : true) : true) : true) : true) : true) : true) : true;
   }

   /**
    * Same chain and outcome as isSupportedAny.
    */
   public static boolean isSupportedAnyOther(ConnectionProfile profile) {
      return !profile.isOracle() ? (!profile.isSqlServer() ? (!profile.isDb2Luw() ? (!profile.isDb2iSeries() ? (!profile.isSybaseAse() ? (!profile.isSybaseAnywhere() ? (!profile.isSybaseIq() ? (!profile.isMySql() ? (!profile.isInformix() ? (!profile.isPostgres() ? (!profile.isNCluster() ? (!profile.isDerby() ? (!profile.isTeradata() ? false : true) : true) : true) : true) : true) : true) : true) : true) : true) : true) : true) : true) : true;
   }

   /**
    * Every branch and the default return 128, so the result is 128 for any profile. The predicates
    * still run in order until one matches.
    */
   public static int getMaxPrecision(ConnectionProfile profile) {
      return !profile.isOracle() ? (!profile.isSqlServer() ? (!profile.isDb2Luw() ? (!profile.isDb2Luw() ? (!profile.isSybaseAse() ? (!profile.isSybaseAnywhere() ? (!profile.isSybaseIq() ? (!profile.isMySql() ? (!profile.isInformix() ? (!profile.isPostgres() ? (!profile.isNCluster() ? (!profile.isDerby() ? (!profile.isTeradata() ? 128 : 128) : 128) : 128) : 128) : 128) : 128) : 128) : 128) : 128) : 128) : 128) : 128) : 128;
   }

   /**
    * Returns 128 for every profile; the chain does not change the value.
    */
   public static int getMaxScale(ConnectionProfile profile) {
      return !profile.isOracle() ? (!profile.isSqlServer() ? (!profile.isDb2Luw() ? (!profile.isDb2iSeries() ? (!profile.isSybaseAse() ? (!profile.isSybaseAnywhere() ? (!profile.isSybaseIq() ? (!profile.isMySql() ? (!profile.isInformix() ? (!profile.isPostgres() ? (!profile.isNCluster() ? (!profile.isDerby() ? (!profile.isTeradata() ? 128 : 128) : 128) : 128) : 128) : 128) : 128) : 128) : 128) : 128) : 128) : 128) : 128) : 128;
   }

   /**
    * Same constant 128 for every profile, matching getMaxPrecision and getMaxScale.
    */
   public static int getMaxLength(ConnectionProfile profile) {
      return !profile.isOracle() ? (!profile.isSqlServer() ? (!profile.isDb2Luw() ? (!profile.isDb2iSeries() ? (!profile.isSybaseAse() ? (!profile.isSybaseAnywhere() ? (!profile.isSybaseIq() ? (!profile.isMySql() ? (!profile.isInformix() ? (!profile.isPostgres() ? (!profile.isNCluster() ? (!profile.isDerby() ? (!profile.isTeradata() ? 128 : 128) : 128) : 128) : 128) : 128) : 128) : 128) : 128) : 128) : 128) : 128) : 128) : 128;
   }

   /**
    * The first matching predicate picks the spelling, and the case differs by product. isOracle
    * gives "VARCHAR2". isSqlServer, the three Sybase predicates, isMySql, isPostgres and
    * isNCluster give lower-case "varchar". isDb2Luw, isDb2iSeries, isInformix, isDerby, isTeradata
    * and an unmatched profile give upper-case "VARCHAR".
    */
   public static String getVarcharTypeName(ConnectionProfile profile) {
      return profile.isOracle() ? "VARCHAR2" : (profile.isSqlServer() ? "varchar" : (profile.isDb2Luw() ? "VARCHAR" : (profile.isDb2iSeries() ? "VARCHAR" : (profile.isSybaseAse() ? "varchar" : (profile.isSybaseAnywhere() ? "varchar" : (profile.isSybaseIq() ? "varchar" : (profile.isMySql() ? "varchar" : (profile.isInformix() ? "VARCHAR" : (profile.isPostgres() ? "varchar" : (profile.isNCluster() ? "varchar" : (profile.isDerby() ? "VARCHAR" : (profile.isTeradata() ? "VARCHAR" : "VARCHAR"))))))))))));
   }

   /**
    * Returns the same constant string for every profile; the argument is not consulted.
    */
   public static String getVarcharTypeCode(ConnectionProfile profile) {
      return "25";
   }
}
