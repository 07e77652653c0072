-- The prepopulated database (asset zipPrepoDB): every table DatabaseCProvider names that its
-- DatabaseHelper does not create, with the countries' dialing data.
CREATE TABLE balance (id INTEGER PRIMARY KEY AUTOINCREMENT, prepaid TEXT, planName TEXT, planStartDate TEXT, planEndDate TEXT,
  planInMinutes INTEGER, planOutMinutes INTEGER, planInMinutesRem INTEGER, planOutMinutesRem INTEGER);
CREATE TABLE cdr (id INTEGER PRIMARY KEY AUTOINCREMENT, calldate TEXT, src TEXT, dst TEXT, duration INTEGER, callType TEXT,
  rate REAL, cost REAL, ISOCode TEXT);
CREATE TABLE country (id INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER, name TEXT, ISOCode TEXT, telephonyCode TEXT,
  IDDPrefix TEXT, NDDPrefix TEXT, minimumDigits INTEGER, phoneFormat TEXT, aliasSet_uid INTEGER,
  maximumNumberOfDigits INTEGER, regionName TEXT, lastUpdate TEXT);
CREATE TABLE countryareacode (id INTEGER PRIMARY KEY AUTOINCREMENT, country_uid INTEGER, areaCode TEXT, name TEXT,
  completeAreaCode TEXT, apiCode INTEGER);
CREATE TABLE rates (id INTEGER PRIMARY KEY AUTOINCREMENT, CountryId INTEGER, CountryName TEXT, CountryShName TEXT,
  CountryIso TEXT, subCountry TEXT, partnerRate REAL, apiCode INTEGER);
CREATE TABLE hotspot (id INTEGER PRIMARY KEY AUTOINCREMENT, apiCode INTEGER, ssid TEXT, mac TEXT, longitude REAL,
  latitude REAL, qos INTEGER, lastUpdate TEXT);
CREATE TABLE myhotspot (id INTEGER PRIMARY KEY AUTOINCREMENT, apiCode INTEGER, ssid TEXT, mac TEXT, longitude REAL,
  latitude REAL, qos INTEGER, lastUpdate TEXT, street TEXT, city TEXT, region TEXT, country TEXT);
CREATE TABLE hotspotUpdate (id INTEGER PRIMARY KEY AUTOINCREMENT, reqTopLeftLng REAL, reqBottomRightLng REAL,
  reqTopLeftLat REAL, reqBottomRightLat REAL, lastUpdate TEXT, reqDate TEXT);
CREATE TABLE modifTable (id INTEGER PRIMARY KEY AUTOINCREMENT, tableName TEXT, lastUpdate TEXT);
CREATE TABLE accounts (id INTEGER PRIMARY KEY AUTOINCREMENT, active INTEGER, wizard TEXT, display_name TEXT,
  priority INTEGER, acc_id TEXT, reg_uri TEXT, mwi_enabled INTEGER, publish_enabled INTEGER, reg_timeout INTEGER,
  ka_interval INTEGER, pidf_tuple_id TEXT, force_contact TEXT, allow_contact_rewrite INTEGER,
  contact_rewrite_method INTEGER, contact_params TEXT, contact_uri_params TEXT, transport INTEGER, use_srtp INTEGER,
  proxy TEXT, realm TEXT, scheme TEXT, username TEXT, datatype INTEGER, data TEXT);
CREATE TABLE calllogs (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, numberlabel TEXT, numbertype INTEGER,
  date INTEGER, duration INTEGER, new INTEGER, number TEXT, type INTEGER);
CREATE TABLE outgoingfilters (id INTEGER PRIMARY KEY AUTOINCREMENT, priority INTEGER, account INTEGER, matches TEXT,
  replace TEXT, action INTEGER);
CREATE TABLE messages (id INTEGER PRIMARY KEY AUTOINCREMENT, sender TEXT, receiver TEXT, contact TEXT, body TEXT,
  mime_type TEXT, type INTEGER, date INTEGER, status INTEGER, read INTEGER);
CREATE TABLE countryDial (id INTEGER PRIMARY KEY AUTOINCREMENT, ISOCode TEXT, telephonyCode TEXT, isZeroNationalOnly TEXT);
CREATE TABLE countryDialInternational (id INTEGER PRIMARY KEY AUTOINCREMENT, telephonyCode TEXT, IDD TEXT);
CREATE TABLE countryDialNational (id INTEGER PRIMARY KEY AUTOINCREMENT, telephonyCode TEXT, NDD TEXT);

-- uid, name, ISO code, country code, IDD, NDD, digits after the country code, region
INSERT INTO country (uid, name, ISOCode, telephonyCode, IDDPrefix, NDDPrefix, minimumDigits, maximumNumberOfDigits, regionName) VALUES
  (1, 'United States', 'US', '1', '011', '1', 10, 10, 'North America'),
  (2, 'Canada', 'CA', '1', '011', '1', 10, 10, 'North America'),
  (3, 'France', 'FR', '33', '00', '0', 9, 9, 'Europe'),
  (4, 'United Kingdom', 'GB', '44', '00', '0', 9, 10, 'Europe'),
  (5, 'Germany', 'DE', '49', '00', '0', 6, 11, 'Europe'),
  (6, 'Italy', 'IT', '39', '00', '', 6, 11, 'Europe'),
  (7, 'San Marino', 'SM', '378', '00', '', 6, 10, 'Europe'),
  (8, 'Kenya', 'KE', '254', '000', '0', 9, 9, 'Africa'),
  (9, 'Tanzania', 'TZ', '255', '000', '0', 9, 9, 'Africa'),
  (10, 'Uganda', 'UG', '256', '000', '0', 9, 9, 'Africa'),
  (11, 'Singapore', 'SG', '65', '000', '', 8, 8, 'Asia'),
  (12, 'Malaysia', 'MY', '60', '00', '0', 8, 10, 'Asia'),
  (13, 'Chile', 'CL', '56', '00', '', 9, 9, 'South America'),
  (14, 'Finland', 'FI', '358', '00', '0', 5, 12, 'Europe'),
  (15, 'Egypt', 'EG', '20', '00', '0', 8, 10, 'Africa'),
  (16, 'Eritrea', 'ER', '291', '00', '0', 7, 7, 'Africa');

INSERT INTO countryareacode (country_uid, areaCode, name, completeAreaCode) VALUES
  (1, '1', 'United States', '1'), (1, '212', 'New York', '1212'), (1, '415', 'San Francisco', '1415'),
  (2, '416', 'Toronto', '1416'), (2, '604', 'Vancouver', '1604'),
  (3, '33', 'France', '33'), (4, '44', 'United Kingdom', '44'), (5, '49', 'Germany', '49'),
  (6, '39', 'Italy', '39'), (7, '378', 'San Marino', '378'), (8, '254', 'Kenya', '254'),
  (9, '255', 'Tanzania', '255'), (10, '256', 'Uganda', '256'), (11, '65', 'Singapore', '65'),
  (12, '60', 'Malaysia', '60'), (13, '56', 'Chile', '56'), (14, '358', 'Finland', '358'),
  (15, '20', 'Egypt', '20'), (16, '291', 'Eritrea', '291');

-- isZeroNationalOnly is 1 where a leading 0 is only the national trunk prefix
INSERT INTO countryDial (ISOCode, telephonyCode, isZeroNationalOnly) VALUES
  ('US', '1', '0'), ('CA', '1', '0'), ('FR', '33', '1'), ('GB', '44', '1'), ('DE', '49', '1'), ('IT', '39', '0'),
  ('SM', '378', '0'), ('KE', '254', '1'), ('TZ', '255', '1'), ('UG', '256', '1'), ('SG', '65', '0'), ('MY', '60', '1'),
  ('CL', '56', '0'), ('FI', '358', '1'), ('EG', '20', '1'), ('ER', '291', '1');

INSERT INTO countryDialInternational (telephonyCode, IDD) VALUES
  ('1', '011'), ('33', '00'), ('44', '00'), ('49', '00'), ('39', '00'), ('378', '00'), ('254', '000'), ('255', '000'),
  ('256', '000'), ('65', '000'), ('65', '001'), ('60', '00'), ('56', '00'), ('358', '00'), ('358', '990'), ('20', '00'),
  ('291', '00');

INSERT INTO countryDialNational (telephonyCode, NDD) VALUES
  ('1', '1'), ('33', '0'), ('44', '0'), ('49', '0'), ('254', '0'), ('255', '0'), ('256', '0'), ('60', '0'), ('358', '0'),
  ('20', '0'), ('291', '0');
