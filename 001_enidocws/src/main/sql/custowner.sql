-- Esquema custowner de la BBDD de Custodia en PostgreSQL: las tablas y columnas que lee
-- DocumentDaoImpl. Los identificadores son numéricos (el DAO los lee como BigDecimal), la
-- transacción es texto, y el documento y la firma (texto Base64) son bytes.
-- Puede cargarse varias veces: psql -d custodia -f custowner.sql
CREATE SCHEMA IF NOT EXISTS custowner;

CREATE TABLE IF NOT EXISTS custowner.documentos (
	iddocumentos numeric PRIMARY KEY,
	nombredocumento varchar(255),
	fechaalta timestamp,
	tipodocumento varchar(255),
	documento bytea
);

CREATE TABLE IF NOT EXISTS custowner.firma (
	idfirma numeric PRIMARY KEY,
	idtransaccion varchar(64),
	firma bytea,
	formatofirma varchar(255)
);

-- Relación documento - firma de cada transacción
CREATE TABLE IF NOT EXISTS custowner.ffases (
	iddocumentos numeric,
	idfirma numeric,
	idaplicacion varchar(255)
);

-- Multifirma: la firma y la transacción que firmó antes el mismo documento
CREATE TABLE IF NOT EXISTS custowner.multifirma (
	idfirma numeric,
	transorigen varchar(64)
);

-- Firma en bloque: la firma del bloque
CREATE TABLE IF NOT EXISTS custowner.multifirmabloques (
	idmultifirmabloques numeric PRIMARY KEY,
	idfirma numeric
);

-- Firma en bloque: la firma de cada transacción del bloque
CREATE TABLE IF NOT EXISTS custowner.transorigenbloque (
	idfirma numeric,
	idmultifirmabloques numeric
);
