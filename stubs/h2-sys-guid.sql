-- Stand-in for Oracle's SYS_GUID() on the H2 database (MODE=Oracle) that replaces the Oracle host here.
-- H2's own SYS_GUID returns bytes that land garbled in VARCHAR2 id columns; this one returns
-- 32 upper-case hex characters. The JDBC URL runs it (with BUILTIN_ALIAS_OVERRIDE=TRUE) on connect.
CREATE ALIAS IF NOT EXISTS SYS_GUID AS 'String sysGuid() { return java.util.UUID.randomUUID().toString().replace("-", "").toUpperCase(); }';
