/*
 * Holds a single MasterSecretRepo instance and exposes it as the repository property.
 */
package protocol

import app.secret.MasterSecretRepo

class RepositoryHolder(val repository: MasterSecretRepo)
